// Stand-in for Glance's composition locals: the widget's context, id, size and state.
package androidx.glance

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.DpSize

interface GlanceId

val LocalContext = staticCompositionLocalOf<Context> { error("No context") }

val LocalGlanceId = staticCompositionLocalOf<GlanceId> { error("No GlanceId") }

val LocalSize = staticCompositionLocalOf<DpSize> { error("No size") }

val LocalState = staticCompositionLocalOf<Any?> { null }

@Suppress("UNCHECKED_CAST")
@Composable
fun <T> currentState(): T = LocalState.current as T
