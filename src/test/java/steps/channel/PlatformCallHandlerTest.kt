/*
 * Sends method calls on channels 0 to 4 of MainActivity.CHANNELS as Dart would, and checks the
 * replies and the Android effects behind them: activities and services started or stopped,
 * notifications posted and cancelled, and shared preferences written. Tests that need the activity
 * build a fresh one with launch. The call extension dispatches through that activity's
 * DartExecutor and returns the single outcome its Reply recorded. The foreground-service test also
 * runs StepsForegroundService itself and feeds it step-counter readings, so the order of
 * publishing, starting, counting and destroying decides what each assertion sees.
 */
package steps.channel

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.provider.Settings
import app.notification.NotificationColors
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import pro.lorrorio.steps_app.MainActivity
import pro.lorrorio.steps_app.foreground.StepsForegroundService

/** Records the one call a handler makes on its result. */
class Reply : MethodChannel.Result {
    /**
     * Stays null until the handler answers; the first element names the reply kind, as in
     * listOf("success", true).
     */
    var outcome: List<Any?>? = null

    override fun success(result: Any?) {
        outcome = listOf("success", result)
    }

    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
        // Only the code is kept, so tests match error replies by code alone, never by message or
        // details.
        outcome = listOf("error", errorCode)
    }

    override fun notImplemented() {
        outcome = listOf("notImplemented")
    }
}

/**
 * setup drives the new activity through create, start and resume, and the intent, if given, is the
 * one the activity was started with.
 */
fun launch(intent: Intent? = null): MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

/** Delivers a call on the kind's channel as the Dart side does. */
fun MainActivity.call(kind: Int, method: String, args: Any? = null): List<Any?> {
    val reply = Reply()
    flutterEngine.dartExecutor.dispatch(MainActivity.CHANNELS[kind], MethodCall(method, args), reply)
    // outcome must already be set when dispatch returns; a handler that answers later leaves it
    // null, and the !! fails the test.
    return reply.outcome!!
}

@RunWith(RobolectricTestRunner::class)
class PlatformCallHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications = shadowOf(manager)

    @Test
    fun openNotificationSettingsStartsThisAppsPage() {
        val activity = launch()
        // The handler answers true after starting the settings screen for this app's package.
        assertEquals(listOf("success", true), activity.call(0, "openNotificationSettings"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(context.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // An unknown method name on any of the five channels answers notImplemented.
        for (kind in 0..4) assertEquals(listOf("notImplemented"), activity.call(kind, "nothing"))

        // With activity checking on, Robolectric throws when nothing resolves the intent, so the
        // same call must now answer with the error code.
        shadowOf(activity.application).checkActivities(true)
        assertEquals(listOf("error", "notification_settings_error"), activity.call(0, "openNotificationSettings"))
    }

    @Test
    fun sessionNotificationShowsAndDismisses() {
        val activity = launch()
        val args =
            mapOf(
                "heroLabel" to "1 234", "subtitleLabel" to "Walk", "cadenceValueLabel" to "112",
                "cadenceUnitLabel" to "spm", "progress" to 0.5, "channelName" to "Session",
            )
        assertEquals(listOf("success", true), activity.call(1, "showSessionNotification", args))
        // The session notification is posted with no tag under id 1004.
        val posted = notifications.getNotification(null, 1004)
        assertEquals("1 234", posted.extras.getString(Notification.EXTRA_TITLE))
        // The subtitle, cadence value and cadence unit are joined as "Walk · 112 spm".
        assertEquals("Walk · 112 spm", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // A progress of 0.5 is shown as 50, so the fraction is scaled to a 0 to 100 bar.
        assertEquals(50, posted.extras.getInt(Notification.EXTRA_PROGRESS))
        assertEquals("Session", manager.getNotificationChannel(posted.channelId).name)

        assertEquals(listOf("success", true), activity.call(1, "dismissSessionNotification"))
        assertNull(notifications.getNotification(null, 1004))

        // Missing labels and an Int progress must give the error code rather than escape as an
        // exception.
        assertEquals(
            listOf("error", "session_notification_error"),
            activity.call(1, "showSessionNotification", mapOf("progress" to 1)),
        )
    }

    @Test
    fun initialLinkIsTheViewLinkOnly() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("stepsapp://history"))
        assertEquals(listOf("success", "stepsapp://history"), launch(link).call(2, "getInitialLink"))
        // A MAIN intent carries no link, so the value is null.
        assertEquals(listOf("success", null), launch(Intent(Intent.ACTION_MAIN)).call(2, "getInitialLink"))
    }

    @Test
    fun startAndStopTheForegroundService() {
        val activity = launch()
        assertEquals(listOf("success", true), activity.call(3, "start"))
        // start launches StepsForegroundService, which the shadow records as the next started
        // service.
        val started = shadowOf(activity).nextStartedService
        assertEquals(StepsForegroundService::class.java.name, started.component!!.className)
        assertEquals(listOf("success", true), activity.call(3, "stop"))
        assertEquals(StepsForegroundService::class.java.name, shadowOf(activity).nextStoppedService.component!!.className)
    }

    @Test
    fun publishedContentAndCountedStepsShowInTheServiceNotification() {
        val activity = launch()
        val args =
            mapOf(
                "title" to "Today", "body" to "plain", "progress" to 0.25, "steps" to 4200,
                "metersPerStep" to 0.74, "kcalPerStep" to 0.04, "bodyTemplate" to "{steps} steps, {distanceKm} km",
                "localeName" to "en_US", "channelName" to "Steps live",
            )
        // With no service running the call answers false, yet the content is kept: the service
        // started below shows this title, text and progress.
        assertEquals(listOf("success", false), activity.call(3, "publishLiveContent", args))

        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensors).addSensor(counter)
        val controller = Robolectric.buildService(StepsForegroundService::class.java).create().startCommand(0, 1)
        val shown = shadowOf(controller.get()).lastForegroundNotification
        assertEquals("Today", shown.extras.getString(Notification.EXTRA_TITLE))
        // 4200 is grouped as 4,200 for en_US; 4200 × 0.74 m = 3108 m = 3.108 km, rounded to 3.11.
        assertEquals("4,200 steps, 3.11 km", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(25, shown.extras.getInt(Notification.EXTRA_PROGRESS))
        assertEquals("Steps live", manager.getNotificationChannel(shown.channelId).name)

        // With the service running the call answers true, and localizedTitle is shown in place of
        // title.
        assertEquals(listOf("success", true), activity.call(3, "publishLiveContent", args + ("localizedTitle" to "Heute")))
        fun count(value: Float) =
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(value)).build(),
            )
        count(10500f)
        count(10750f)
        val prefs = context.getSharedPreferences("sf_steps_foreground_service", Context.MODE_PRIVATE)
        // The first reading, 10500, becomes the baseline, so 10750 − 10500 = 250 steps today.
        assertEquals(250L, prefs.getLong("sf_step_last_known_today_steps", -1))
        val updated = notifications.getNotification(StepsForegroundService.NOTIFICATION_ID)
        assertEquals("Heute", updated.extras.getString(Notification.EXTRA_TITLE))
        // 250 × 0.74 m = 185 m, shown as 0.19 km.
        assertEquals("250 steps, 0.19 km", updated.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // After a reboot the counter restarts below the baseline: today's steps carry on.
        count(100f)
        // The 250 known before plus the 100 counted since the restart gives 350.
        assertEquals(350L, prefs.getLong("sf_step_last_known_today_steps", -1))
        // A baseline from another day is replaced by the current counter.
        prefs.edit().putString("sf_step_baseline_day_key", LocalDate.now().minusDays(1).toString()).commit()
        count(900f)
        // The 900 reading becomes the new baseline, so today's count is back at 0.
        assertEquals(0L, prefs.getLong("sf_step_last_known_today_steps", -1))

        controller.destroy()
        assertNull(notifications.getNotification(StepsForegroundService.NOTIFICATION_ID))
        // Once the service is destroyed, publishing answers false again, and a map holding only a
        // Long steps value gets the publish error code.
        assertEquals(listOf("success", false), activity.call(3, "publishLiveContent", args))
        assertEquals(
            listOf("error", "foreground_service_publish_error"),
            activity.call(3, "publishLiveContent", mapOf("steps" to 5L)),
        )
    }

    @Test
    fun clearSensorBaselineRemovesOnlyTheThreeKeys() {
        val prefs = context.getSharedPreferences("sf_steps_foreground_service", Context.MODE_PRIVATE)
        // Seeds the three baseline keys plus one unrelated key that must survive.
        prefs.edit().putString("sf_step_baseline_day_key", "2024-05-07").putLong("sf_step_baseline", 9L)
            .putLong("sf_step_last_known_today_steps", 3L).putString("other", "kept").commit()
        assertEquals(listOf("success", true), launch().call(3, "clearSensorBaselineForAccountBoundary"))
        assertEquals(setOf("other"), prefs.all.keys)
    }

    @Test
    fun initialRationaleOnlyForTheRationaleAction() {
        val activity = launch(Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE"))
        assertEquals(listOf("success", true), activity.call(4, "getInitialRationale"))
        assertEquals(listOf("success", false), launch(Intent(Intent.ACTION_MAIN)).call(4, "getInitialRationale"))
    }

    @Test
    fun notificationColorsCompareAndHashByTheirThreeInts() {
        val light = NotificationColors.LIGHT
        assertEquals(
            "NotificationColors(surfaceSunken=-1841438, accent=-15832226, accentPressed=-16101563)",
            light.toString(),
        )
        // This is Kotlin's data-class formula for three Ints, ((a × 31) + b) × 31 + c; the Int
        // arithmetic wraps on overflow on both sides.
        assertEquals(((light.surfaceSunken * 31) + light.accent) * 31 + light.accentPressed, light.hashCode())
        assertTrue(light == NotificationColors(light.surfaceSunken, light.accent, light.accentPressed))
        assertFalse(light == NotificationColors.DARK)
    }
}
