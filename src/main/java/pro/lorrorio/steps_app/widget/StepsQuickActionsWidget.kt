/*
 * Renders a home-screen widget of three equal-width tappable segments (walk, timer, bike), each
 * opening MainActivity with its own deep-link URI. Widget state comes from the home_widget
 * preferences and goes through StepsWidgetData.from, and only its themeVariant is used to pick
 * StepsWidgetColors. Those colors pass down through the row, each segment and its icon and label.
 * Each segment builds its own launch Intent and attaches it as the click action. The companion's
 * static functions run the same composable bodies with an explicit widget instance.
 */
package pro.lorrorio.steps_app.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.RowScope
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition
import pro.lorrorio.steps_app.MainActivity
import pro.lorrorio.steps_app.R

/**
 * Виджет быстрых действий: три ярлыка, каждый ведёт на отдельный
 * stopwatch/timer-режим через deep-link в основное приложение.
 */
class StepsQuickActionsWidget : GlanceAppWidget() {

    /**
     * Makes currentState in Content resolve to HomeWidgetGlanceState, whose preferences hold the
     * values the home_widget plugin writes.
     */
    override val stateDefinition = HomeWidgetGlanceStateDefinition()

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Content reads state inside the composition rather than here, so the preferences are read
        // when the UI is composed.
        provideContent { Content(context) }
    }

    @Composable
    private fun Content(context: Context) {
        // themeVariant is the only field of the parsed data this widget reads; step values are not
        // shown.
        val data = StepsWidgetData.from(currentState<HomeWidgetGlanceState>().preferences)
        val colors = StepsWidgetColors.forVariant(data.themeVariant)
        // The card background and 6dp padding wrap all three segments, so the segments share the
        // space left inside the padding.
        Row(
            modifier = GlanceModifier.fillMaxSize()
                .stepsWidgetCard(context, colors)
                .padding(6.dp),
        ) {
            QuickActions(context, colors)
        }
    }

    @Composable
    private fun RowScope.QuickActions(context: Context, colors: StepsWidgetColors) {
        // Every segment uses defaultWeight, so the three split the row width equally; a 300dp-wide
        // inner row gives 100dp each.
        QuickActionSegment(
            context = context,
            colors = colors,
            icon = R.drawable.ic_widget_footprint,
            label = context.getString(R.string.widget_quickaction_walk_label),
            uri = "stepsapp://stopwatch_walk",
            modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
        )
        QuickActionSegment(
            context = context,
            colors = colors,
            icon = R.drawable.ic_widget_timer,
            label = context.getString(R.string.widget_quickaction_timer_label),
            uri = "stepsapp://timer",
            modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
        )
        QuickActionSegment(
            context = context,
            colors = colors,
            icon = R.drawable.ic_widget_bike,
            label = context.getString(R.string.widget_quickaction_bike_label),
            uri = "stepsapp://stopwatch_bike",
            modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
        )
    }

    @Composable
    private fun QuickActionSegment(
        context: Context,
        colors: StepsWidgetColors,
        icon: Int,
        label: String,
        uri: String,
        modifier: GlanceModifier,
    ) {
        // Запуск MainActivity с deep-link через действие home_widget.
        val deepLink = Uri.parse(uri)
        val intent = Intent(context, MainActivity::class.java)
        intent.data = deepLink
        intent.action = "es.antonborri.home_widget.action.LAUNCH"
        // The click action sits on the whole column, so tapping either the icon or the label
        // launches the same intent.
        Column(
            modifier = modifier.clickable(actionStartActivity(intent)),
            verticalAlignment = Alignment.Vertical.CenterVertically,
            horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
        ) {
            QuickActionIcon(icon, label, colors)
        }
    }

    @Composable
    private fun QuickActionIcon(icon: Int, label: String, colors: StepsWidgetColors) {
        // The label also serves as the content description, and the icon is tinted with the
        // theme's ink color to match the variant.
        Image(
            provider = ImageProvider(icon),
            contentDescription = label,
            modifier = GlanceModifier.size(18.dp),
            colorFilter = ColorFilter.tint(ColorProvider(colors.ink)),
        )
        Spacer(modifier = GlanceModifier.height(4.dp))
        // maxLines of 1 keeps a long translated label from growing the segment's height.
        Text(
            text = label,
            maxLines = 1,
            style = TextStyle(
                color = ColorProvider(colors.inkSoft),
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }

    companion object {
        // Entry points for the compiled-form invokers, each running the body it names.
        @JvmStatic @Composable
        fun provideGlanceBody(widget: StepsQuickActionsWidget, context: Context): Any {
            // Calls Content directly, without provideContent, so the caller must already be
            // composing with HomeWidgetGlanceState available.
            widget.Content(context)
            return Unit
        }

        @JvmStatic @Composable
        fun contentBody(widget: StepsQuickActionsWidget, context: Context, changed: Int): Any {
            widget.Content(context)
            return Unit
        }

        @JvmStatic @Composable
        fun contentActionsBody(widget: StepsQuickActionsWidget, context: Context, colors: StepsWidgetColors, scope: RowScope): Any {
            // with(widget) brings the private RowScope extension into reach so it can run on the
            // given scope.
            with(widget) { scope.QuickActions(context, colors) }
            return Unit
        }

        @JvmStatic @Composable
        fun quickActionSegmentBody(
            widget: StepsQuickActionsWidget,
            context: Context,
            colors: StepsWidgetColors,
            icon: Int,
            label: String,
            uri: String,
            modifier: GlanceModifier,
            changed: Int,
        ): Any {
            widget.QuickActionSegment(context, colors, icon, label, uri, modifier)
            return Unit
        }

        @JvmStatic @Composable
        fun quickActionIconBody(icon: Int, label: String, colors: StepsWidgetColors, scope: ColumnScope): Any {
            // Uses a fresh widget instance, since QuickActionIcon depends only on its arguments
            // and not on instance state.
            StepsQuickActionsWidget().QuickActionIcon(icon, label, colors)
            return Unit
        }
    }
}
