/*
 * Receives widget update broadcasts and redraws the given widget ids on a shared scope that runs
 * on the main thread. goAsync keeps the broadcast open while WidgetUpdater works, and the finally
 * block finishes it even when the update throws.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/** The widgets' receiver: redraws the widgets the host asks to update. */
abstract class GlanceWidgetProvider : AppWidgetProvider() {
    abstract val glanceAppWidget: GlanceAppWidget

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        val pending = goAsync()
        scope.launch {
            try {
                WidgetUpdater(appWidgetIds, context.applicationContext, this@GlanceWidgetProvider).update()
            } finally {
                pending?.finish()
            }
        }
    }

    private companion object {
        /**
         * SupervisorJob keeps one failed update from cancelling the others on this shared scope,
         * and the handler logs any uncaught exception.
         */
        val scope =
            CoroutineScope(
                SupervisorJob() +
                    Executor { Handler(Looper.getMainLooper()).post(it) }.asCoroutineDispatcher() +
                    CoroutineExceptionHandler { _, e -> Log.e("GlanceWidgetProvider", "Widget update failed", e) },
            )
    }
}
