/*
 * Renders the large home-screen widget from the preferences held in the home_widget Glance state.
 * Content turns them into StepsWidgetData and a color set, wraps everything in a card that opens
 * the history link, and passes the current widget width down to the summary. SummaryColumn chooses
 * between a no-permission summary and the normal summary followed by a three-cell metrics row. A
 * stale marker is added when the data is flagged stale. The companion functions each forward to
 * one private composable.
 */
package pro.lorrorio.steps_app.widget

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition
import pro.lorrorio.steps_app.R

/**
 * Большой виджет «Сегодня»: суммарный блок шагов и под ним ряд метрик
 * (дистанция, калории, активные минуты). Тап по карточке открывает историю.
 */
class StepsLargeWidget : GlanceAppWidget() {

    /**
     * Content reads currentState<HomeWidgetGlanceState>(), so the state must come from this
     * definition; another definition would not supply that state type.
     */
    override val stateDefinition = HomeWidgetGlanceStateDefinition()

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { Content(context) }
    }

    @Composable
    private fun Content(context: Context) {
        // These values are rebuilt on each composition of the content, so a state update is
        // redrawn from the stored preferences. The width is the size the host currently gives the
        // widget.
        val data = StepsWidgetData.from(currentState<HomeWidgetGlanceState>().preferences)
        val colors = StepsWidgetColors.forVariant(data.themeVariant)
        val widthDp = LocalSize.current.width
        Box(
            modifier = GlanceModifier.fillMaxSize()
                .stepsWidgetCard(context, colors, Uri.parse("stepsapp://history"))
                .padding(ContentPadding),
        ) {
            ContentSummary(data, colors, context, widthDp)
        }
    }

    @Composable
    private fun ContentSummary(data: StepsWidgetData, colors: StepsWidgetColors, context: Context, widthDp: Dp) {
        Column(modifier = GlanceModifier.fillMaxSize()) {
            SummaryColumn(data, context, colors, widthDp)
        }
        // StaleDot is emitted after the Column, so inside the surrounding Box it stacks on top of
        // the summary instead of taking space in the column.
        if (data.isStale) {
            StaleDot(colors)
        }
    }

    @Composable
    private fun SummaryColumn(data: StepsWidgetData, context: Context, colors: StepsWidgetColors, widthDp: Dp) {
        // Without permission, the spacer and the metrics row are left out entirely; only the
        // no-permission summary is drawn.
        if (!data.hasPermission) {
            TodaySummaryNoPermission(context, colors, 26)
        } else {
            TodaySummaryNormal(context, data, colors, widthDp, 26)
            Spacer(modifier = GlanceModifier.height(8.dp))
            MetricsRow(context, data, colors)
        }
    }

    @Composable
    private fun MetricsRow(context: Context, data: StepsWidgetData, colors: StepsWidgetColors) {
        // MetricTiles is a RowScope extension, so it can only run inside this Row, where
        // defaultWeight splits the width into equal cells.
        Row(modifier = GlanceModifier.fillMaxWidth()) {
            MetricTiles(context, data, colors)
        }
    }

    @Composable
    private fun RowScope.MetricTiles(context: Context, data: StepsWidgetData, colors: StepsWidgetColors) {
        // Distance and calories are formatted through string resources, with the data's distance
        // and calorie strings as arguments, while brisk minutes go through formatThousands.
        MetricTile(
            modifier = GlanceModifier.defaultWeight(),
            label = context.getString(R.string.widget_metric_distance_label),
            value = context.getString(R.string.widget_metric_distance_value, data.distanceKm),
            colors = colors,
        )
        MetricTile(
            modifier = GlanceModifier.defaultWeight(),
            label = context.getString(R.string.widget_metric_calories_label),
            value = context.getString(R.string.widget_metric_calories_value, data.caloriesKcal),
            colors = colors,
        )
        if (data.hasBriskMinutes) {
            MetricTile(
                modifier = GlanceModifier.defaultWeight(),
                label = context.getString(R.string.widget_metric_brisk_label),
                value = formatThousands(data.briskMinutes),
                colors = colors,
            )
        } else {
            // Пустая ячейка сохраняет ширину третьей колонки.
            Box(modifier = GlanceModifier.defaultWeight()) {}
        }
    }

    companion object {
        // Entry points for the compiled-form invokers, each running the body it names.
        @JvmStatic @Composable
        fun provideGlanceBody(widget: StepsLargeWidget, context: Context): Any {
            widget.Content(context)
            return Unit
        }

        @JvmStatic @Composable
        fun contentBody(widget: StepsLargeWidget, context: Context, changed: Int): Any {
            widget.Content(context)
            return Unit
        }

        @JvmStatic @Composable
        fun contentSummaryBody(
            data: StepsWidgetData,
            colors: StepsWidgetColors,
            context: Context,
            widthDp: Float,
            widget: StepsLargeWidget,
        ): Any {
            // The width arrives as a plain Float of dp and is converted back to Dp before
            // forwarding.
            widget.ContentSummary(data, colors, context, widthDp.dp)
            return Unit
        }

        @JvmStatic @Composable
        fun columnContent(
            data: StepsWidgetData,
            context: Context,
            colors: StepsWidgetColors,
            widthDp: Float,
            widget: StepsLargeWidget,
            scope: ColumnScope,
        ): Any {
            widget.SummaryColumn(data, context, colors, widthDp.dp)
            return Unit
        }

        @JvmStatic @Composable
        fun rowContent(context: Context, data: StepsWidgetData, colors: StepsWidgetColors, scope: RowScope): Any {
            // A new widget instance is built only to reach the private extension; MetricTiles
            // reads no state of the instance.
            with(StepsLargeWidget()) { scope.MetricTiles(context, data, colors) }
            return Unit
        }

        @JvmStatic @Composable
        fun metricsRowBody(
            widget: StepsLargeWidget,
            context: Context,
            data: StepsWidgetData,
            colors: StepsWidgetColors,
            changed: Int,
        ): Any {
            widget.MetricsRow(context, data, colors)
            return Unit
        }
    }
}

/**
 * This padding is applied inside the card on every side, between the card edge and the summary.
 */
private val ContentPadding = 14.dp
