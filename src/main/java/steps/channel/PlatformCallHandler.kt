/*
 * Handles calls that arrive over Flutter method channels for the host activity. The kind value
 * given at construction decides which group of method names an instance answers. Kind 0 opens the
 * app's notification settings. Kind 1 shows or cancels the session notification. Kind 2 returns
 * the link the activity was opened with. Kind 3 starts or stops StepsForegroundService, publishes
 * live content and clears stored step baselines. Any other kind reports whether the launch intent
 * asked for the health rationale. Names outside a group get notImplemented.
 */
package steps.channel

import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import content.LiveContent

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import pro.lorrorio.steps_app.MainActivity
import pro.lorrorio.steps_app.foreground.StepsForegroundService

import publisher.LiveContentPublisher

import session.SessionNotifications

/**
 * Answers the method channels of [MainActivity]; [kind] selects which channel this instance serves.
 */
class PlatformCallHandler(
    val activity: MainActivity,
    val kind: Int,
) : MethodChannel.MethodCallHandler {
    /**
     * Dispatch checks kind first and call.method second, so a name from another group is refused;
     * for example, "start" sent to a kind 1 handler gets notImplemented.
     */
    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        when (kind) {
            0 -> {
                if (call.method == "openNotificationSettings") {
                    try {
                        // The extra carries this app's package name, so the settings screen opens
                        // for this app. If startActivity throws, for example because nothing
                        // handles the intent, the exception message goes back under
                        // "notification_settings_error".
                        val intent =
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                                putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                            }
                        activity.startActivity(intent)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error("notification_settings_error", e.message, null)
                    }
                } else {
                    result.notImplemented()
                }
            }

            1 -> when (call.method) {
                "showSessionNotification" -> {
                    try {
                        // Missing text arguments become empty strings. The cadence labels and
                        // progress stay null when absent, so SessionNotifications.show receives
                        // null for them. Progress arrives as a Double and is narrowed to Float.
                        val heroLabel = call.argument<String>("heroLabel") ?: ""
                        val subtitleLabel = call.argument<String>("subtitleLabel") ?: ""
                        val cadenceValueLabel = call.argument<String>("cadenceValueLabel")
                        val cadenceUnitLabel = call.argument<String>("cadenceUnitLabel")
                        val progress = call.argument<Double>("progress")?.toFloat()
                        val channelName = call.argument<String>("channelName") ?: ""
                        val channelDescription =
                            call.argument<String>("channelDescription") ?: ""
                        SessionNotifications.show(
                            activity,
                            heroLabel,
                            subtitleLabel,
                            cadenceValueLabel,
                            cadenceUnitLabel,
                            progress,
                            channelName,
                            channelDescription,
                        )
                        result.success(true)
                    } catch (e: Exception) {
                        result.error("session_notification_error", e.message, null)
                    }
                }

                "dismissSessionNotification" -> {
                    try {
                        // The cancel uses a null tag and SessionNotifications.NOTIFICATION_ID, so
                        // it matches only a notification posted with that id and no tag.
                        NotificationManagerCompat.from(activity).cancel(null, SessionNotifications.NOTIFICATION_ID)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error("session_notification_dismiss_error", e.message, null)
                    }
                }

                else -> result.notImplemented()
            }

            2 -> {
                if (call.method == "getInitialLink") {
                    // Only an ACTION_VIEW launch yields a link. Any other action, or a missing
                    // intent or data, sends null to Dart as a success value rather than an error.
                    val link =
                        if (activity.intent?.action == Intent.ACTION_VIEW) {
                            activity.intent?.data?.toString()
                        } else {
                            null
                        }
                    result.success(link)
                } else {
                    result.notImplemented()
                }
            }

            3 -> when (call.method) {
                "start" -> {
                    try {
                        // The intent names StepsForegroundService explicitly. Any exception from
                        // the start request is reported as "foreground_service_start_error"
                        // instead of reaching the channel.
                        activity.startForegroundService(
                            Intent(activity, StepsForegroundService::class.java),
                        )
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(
                            "foreground_service_start_error",
                            e.message,
                            null,
                        )
                    }
                }

                "stop" -> {
                    try {
                        // The Boolean that stopService returns is not used, so success(true) is
                        // sent whether or not the service was running.
                        activity.stopService(
                            Intent(activity, StepsForegroundService::class.java),
                        )
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(
                            "foreground_service_stop_error",
                            e.message,
                            null,
                        )
                    }
                }

                "publishLiveContent" -> {
                    try {
                        // Missing numbers default to 0 and missing strings to empty text. The
                        // fields from localizedTitle through localeName stay nullable and are
                        // passed to LiveContent as they arrive. Numeric values come in as Double
                        // or Int, and the Doubles are narrowed to Float.
                        val title = call.argument<String>("title") ?: ""
                        val body = call.argument<String>("body") ?: ""
                        val progress =
                            (call.argument<Double>("progress") ?: 0.0).toFloat()
                        val steps = call.argument<Int>("steps") ?: 0
                        val distanceKm =
                            call.argument<String>("distanceKm") ?: ""
                        val caloriesKcal =
                            call.argument<String>("caloriesKcal") ?: ""
                        val metersPerStep =
                            (call.argument<Double>("metersPerStep") ?: 0.0).toFloat()
                        val kcalPerStep =
                            (call.argument<Double>("kcalPerStep") ?: 0.0).toFloat()
                        val localizedTitle =
                            call.argument<String>("localizedTitle")
                        val bodyTemplate =
                            call.argument<String>("bodyTemplate")
                        val channelName =
                            call.argument<String>("channelName")
                        val channelDescription =
                            call.argument<String>("channelDescription")
                        val localeName =
                            call.argument<String>("localeName")
                        // Whatever LiveContentPublisher.publish returns is sent to Dart unchanged
                        // as the success value.
                        result.success(
                            LiveContentPublisher.publish(
                                activity,
                                LiveContent(
                                    title,
                                    body,
                                    progress,
                                    steps,
                                    distanceKm,
                                    caloriesKcal,
                                    metersPerStep,
                                    kcalPerStep,
                                    localizedTitle,
                                    bodyTemplate,
                                    channelName,
                                    channelDescription,
                                    localeName,
                                ),
                            ),
                        )
                    } catch (e: Exception) {
                        result.error(
                            "foreground_service_publish_error",
                            e.message,
                            null,
                        )
                    }
                }

                "clearSensorBaselineForAccountBoundary" -> {
                    try {
                        // The three baseline keys are removed in one edit of the private
                        // "sf_steps_foreground_service" preferences file. commit writes
                        // synchronously, so the keys are gone from storage before success(true) is
                        // sent. The Boolean that commit returns is not checked.
                        val prefs =
                            activity.getSharedPreferences(
                                "sf_steps_foreground_service",
                                Context.MODE_PRIVATE,
                            )
                        prefs
                            .edit()
                            .remove("sf_step_baseline_day_key")
                            .remove("sf_step_baseline")
                            .remove("sf_step_last_known_today_steps")
                            .commit()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(
                            "foreground_service_clear_baseline_error",
                            e.message,
                            null,
                        )
                    }
                }

                else -> result.notImplemented()
            }

            else -> {
                if (call.method == "getInitialRationale") {
                    // The answer is true only when the launch intent's action equals
                    // activity.healthRationaleAction. A null intent gives false, and the value is
                    // always sent as a success.
                    val launchedForRationale =
                        activity.intent?.action == activity.healthRationaleAction
                    result.success(launchedForRationale)
                } else {
                    result.notImplemented()
                }
            }
        }
    }
}
