package publisher

import android.content.Context

import content.LiveContent

import pro.lorrorio.steps_app.foreground.StepsForegroundService

object LiveContentPublisher {
    /** The latest published content; the service shows it from its start on. */
    @Volatile
    var current: LiveContent? = null
        private set

    /** Stores the content and re-posts the running service's notification; false when no service runs. */
    fun publish(
        context: Context,
        content: LiveContent,
    ): Boolean {
        current = content
        val service = StepsForegroundService.running ?: return false
        service.showNotification()
        return true
    }
}
