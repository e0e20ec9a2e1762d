/*
 * A started foreground service listens to the step counter, turns its running total into today's
 * count, and re-posts an ongoing low-importance notification after each reading. The day, baseline
 * and last known count live in shared preferences, so the count carries across service restarts.
 * todaySteps caches the latest result for buildNotification, and the text comes from
 * LiveContentPublisher.current. running is set in onCreate and cleared in onDestroy.
 */
package pro.lorrorio.steps_app.foreground

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import java.text.NumberFormat
import java.time.LocalDate
import java.util.Locale

import pro.lorrorio.steps_app.R

import publisher.LiveContentPublisher

/** Counts today's steps from the step counter and keeps them in a foreground notification. */
class StepsForegroundService : Service(), SensorEventListener {
    /**
     * Stays null until the first sensor event, and until then buildNotification shows
     * content.steps instead.
     */
    private var todaySteps: Long? = null

    override fun onCreate() {
        super.onCreate()
        running = this
        val sensors = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // On a device without a step counter no listener is registered, so todaySteps never leaves
        // null.
        sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
            sensors.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // Each start command rebuilds the notification under the same id, so a repeated start
        // replaces it rather than adding a second one.
        startForeground(NOTIFICATION_ID, buildNotification())
        return START_STICKY
    }

    override fun onDestroy() {
        (getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        // Removes the ongoing notification along with the foreground state.
        stopForeground(STOP_FOREGROUND_REMOVE)
        running = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onSensorChanged(event: SensorEvent) {
        // The counter reports a running total since boot as a float, truncated here to whole
        // steps.
        val counter = event.values[0].toLong()
        val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // ISO form such as 2024-05-01 style text, so a day change shows up as a plain string
        // mismatch with the stored day.
        val today = LocalDate.now().toString()
        var baseline = prefs.getLong(KEY_BASELINE, 0)
        // On the first reading of a day, the baseline becomes the current total, so today starts
        // at 0.
        if (!prefs.contains(KEY_BASELINE) || prefs.getString(KEY_DAY, null) != today) {
            baseline = counter
        } else if (counter < baseline) {
            // The counter restarts from zero after a reboot: today's steps go on from the last known.
            baseline = -prefs.getLong(KEY_LAST_KNOWN, 0)
        }
        // Normal case: baseline 10000 and counter 10450 give 450. After a reboot with 5200 last
        // known and counter 300, the baseline becomes -5200 and steps become 5500. A later counter
        // of 350 then gives 5550.
        val steps = counter - baseline
        // The stored last known count feeds the reboot branch, and apply writes in the background
        // without blocking the sensor callback.
        prefs
            .edit()
            .putString(KEY_DAY, today)
            .putLong(KEY_BASELINE, baseline)
            .putLong(KEY_LAST_KNOWN, steps)
            .apply()
        todaySteps = steps
        showNotification()
    }

    override fun onAccuracyChanged(
        sensor: Sensor?,
        accuracy: Int,
    ) {}

    /** Posts the notification again with the latest content and step count. */
    fun showNotification() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, buildNotification())
    }

    /**
     * The channel is registered on every build, and registering an existing id again updates its
     * name and description to the published content.
     */
    private fun buildNotification(): Notification {
        val content = LiveContentPublisher.current
        val label = getString(R.string.app_name)
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            NotificationChannel(CHANNEL_ID, content?.channelName ?: label, NotificationManager.IMPORTANCE_LOW)
                .apply { description = content?.channelDescription },
        )
        val builder =
            Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_widget_footprint)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
        // Without published content, the notification shows only the app name, with no step text
        // or progress.
        if (content == null) return builder.setContentTitle(label).build()
        val steps = todaySteps ?: content.steps.toLong()
        // Turns a name such as en_US into the tag en-US that forLanguageTag accepts. A null name
        // uses the device locale.
        val locale = content.localeName?.let { Locale.forLanguageTag(it.replace('_', '-')) } ?: Locale.getDefault()
        // For 8000 steps at 0.75 metres and 0.04 kcal per step, the placeholders become "8,000",
        // "6.00" and "320" in an English locale. Without a template, the published body is used as
        // is.
        val body =
            content.bodyTemplate
                ?.replace("{steps}", NumberFormat.getIntegerInstance(locale).format(steps))
                ?.replace("{distanceKm}", String.format(locale, "%.2f", steps * content.metersPerStep / 1000))
                ?.replace("{caloriesKcal}", String.format(locale, "%.0f", steps * content.kcalPerStep))
                ?: content.body
        // Progress is clamped to 0..1 and scaled, so 0.634 shows as 63 of 100, and 1.4 shows as
        // 100.
        return builder
            .setContentTitle(content.localizedTitle ?: content.title)
            .setContentText(body)
            .setProgress(100, (content.progress.coerceIn(0f, 1f) * 100).toInt(), false)
            .build()
    }

    companion object {
        /**
         * startForeground and notify share this id, so each update replaces the same notification.
         */
        const val NOTIFICATION_ID = 1001
        private const val CHANNEL_ID = "steps_foreground_service"
        private const val PREFS = "sf_steps_foreground_service"
        private const val KEY_DAY = "sf_step_baseline_day_key"
        private const val KEY_BASELINE = "sf_step_baseline"
        private const val KEY_LAST_KNOWN = "sf_step_last_known_today_steps"

        /** The service while it runs; what the publisher re-posts through. */
        @Volatile
        var running: StepsForegroundService? = null
            private set
    }
}
