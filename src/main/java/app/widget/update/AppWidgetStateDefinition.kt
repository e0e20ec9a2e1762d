package app.widget.update

import androidx.glance.state.GlanceStateDefinition

/** A widget state definition whose stored state WidgetUpdater updates before the widget is redrawn. */
interface AppWidgetStateDefinition : GlanceStateDefinition<Any>
