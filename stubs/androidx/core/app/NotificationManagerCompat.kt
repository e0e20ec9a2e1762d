// Stand-in for androidx.core's NotificationManagerCompat: removes the app's posted notifications.
package androidx.core.app

import android.app.NotificationManager
import android.content.Context

class NotificationManagerCompat private constructor(context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun cancel(tag: String?, id: Int) {
        manager.cancel(tag, id)
    }

    companion object {
        @JvmStatic
        fun from(context: Context) = NotificationManagerCompat(context)
    }
}
