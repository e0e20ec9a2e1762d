/*
 * Posts one ongoing, low-importance session notification, and each call replaces the last because
 * the id is fixed and the tag is null. show registers the channel, joins the subtitle and optional
 * cadence into the text, links taps to the main activity and adds a progress bar only when
 * progress is given.
 */
package session

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import app.notification.NotificationColors

import pro.lorrorio.steps_app.MainActivity
import pro.lorrorio.steps_app.R

object SessionNotifications {
    /** The id the dismiss call cancels. */
    const val NOTIFICATION_ID = 1004
    private const val CHANNEL_ID = "session"

    fun show(
        context: Context,
        heroLabel: String,
        subtitleLabel: String,
        cadenceValueLabel: String?,
        cadenceUnitLabel: String?,
        progress: Float?,
        channelName: String,
        channelDescription: String,
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registering a channel that already exists only updates its name and description, so
        // doing this on every call is harmless and the first importance stays.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW).apply {
                description = channelDescription
            },
        )
        // Cadence is appended only when value and unit are both non-null, e.g. "110" and "spm"
        // give "<subtitle> · 110 spm"; if either is null, both are dropped.
        val text =
            if (cadenceValueLabel != null && cadenceUnitLabel != null) {
                "$subtitleLabel · $cadenceValueLabel $cadenceUnitLabel"
            } else {
                subtitleLabel
            }
        val open =
            PendingIntent.getActivity(
                context,
                0,
                Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        val builder =
            Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_widget_footprint)
                .setColor(NotificationColors.LIGHT.accent)
                .setContentTitle(heroLabel)
                .setContentText(text)
                .setContentIntent(open)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
        if (progress != null) {
            // Progress is clamped to 0..1, then truncated to a whole percent: 0.456 gives 45 and
            // 1.7 gives 100.
            builder.setProgress(100, (progress.coerceIn(0f, 1f) * 100).toInt(), false)
        }
        manager.notify(null, NOTIFICATION_ID, builder.build())
    }
}
