package f0

import android.app.NotificationManager
import android.content.Context

/** Removes the app's posted notifications. */
class l0_2(context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun a(id: Int, tag: String?) {
        manager.cancel(tag, id)
    }
}
