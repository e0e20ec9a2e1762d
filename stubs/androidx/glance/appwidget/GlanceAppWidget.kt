// Stand-in for Glance's GlanceAppWidget: update composes the widget once and keeps its tree by widget id.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.Emittable
import androidx.glance.GlanceApplier
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.LocalState
import androidx.glance.state.GlanceStateDefinition
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/** The host's view: each widget's latest rendered tree, by app widget id. */
val renderedWidgets = ConcurrentHashMap<Int, Emittable>()

abstract class GlanceAppWidget {
    open val stateDefinition: GlanceStateDefinition<*>? = null

    abstract suspend fun provideGlance(context: Context, id: GlanceId)

    // Runs provideGlance once inside a session context, and nothing reaches AppWidgetManager;
    // Glance's update instead sends the composed result to AppWidgetManager.
    suspend fun update(context: Context, id: GlanceId) {
        withContext(Session(context, id)) { provideGlance(context, id) }
    }
}

private class Session(val context: Context, val id: GlanceId) : AbstractCoroutineContextElement(Session) {
    companion object : CoroutineContext.Key<Session>
}

/**
 * Composes once, stores the tree in renderedWidgets and returns, whereas Glance's provideContent
 * returns Nothing and keeps recomposing until its session closes.
 */
suspend fun GlanceAppWidget.provideContent(content: @Composable () -> Unit) {
    val session = coroutineContext[Session] ?: error("provideContent outside of update")
    val appWidgetId = (session.id as AppWidgetId).appWidgetId
    val state = stateDefinition?.getDataStore(session.context, createUniqueRemoteUiName(appWidgetId))?.data?.first()
    val options = AppWidgetManager.getInstance(session.context).getAppWidgetOptions(appWidgetId)
    val size =
        DpSize(
            options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).dp,
            options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT).dp,
        )
    val root = Emittable("Root")
    val recomposer = Recomposer(coroutineContext)
    val composition = Composition(GlanceApplier(root), recomposer)
    composition.setContent {
        CompositionLocalProvider(
            LocalContext provides session.context,
            LocalGlanceId provides session.id,
            LocalSize provides size,
            LocalState provides state,
            content = content,
        )
    }
    // Disposing clears the applier's root, so the host keeps the nodes under a root of its own.
    renderedWidgets[appWidgetId] = Emittable("Root").apply { children += root.children }
    composition.dispose()
    recomposer.cancel()
}
