/*
 * Draws the week widget from the home_widget Glance state. Content parses three CSV preferences
 * into step counts, day labels and dates, and WeekCard shows either a header above a bar chart or
 * a centered not-enough-data message. The header holds the week title, the formatted total and an
 * optional trend percentage. BarsRow scales every bar against one shared maximum and colors it by
 * position and daily goal. Bars that have a date become clickable and launch MainActivity with a
 * history deep link, while the companion functions each forward to one private composable.
 */
package pro.lorrorio.steps_app.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition
import kotlin.math.max
import pro.lorrorio.steps_app.MainActivity
import pro.lorrorio.steps_app.R

/**
 * Week chart widget: a header with the week's total and trend above one bar
 * per day, read from `weekStepsCsv`, `weekLabelsCsv` and `weekDatesCsv`.
 */
class StepsWeekWidget : GlanceAppWidget() {
    /**
     * This must stay the home_widget definition, because Content reads
     * currentState<HomeWidgetGlanceState>().
     */
    override val stateDefinition = HomeWidgetGlanceStateDefinition()

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            Content(context)
        }
    }

    @Composable
    private fun Content(context: Context) {
        val state = currentState<HomeWidgetGlanceState>()
        val data = StepsWidgetData.from(state.preferences)
        val colors = StepsWidgetColors.forVariant(data.themeVariant)
        // The three lists are parsed separately and may differ in length. WeekCard only checks
        // counts against labels, and BarsRow tolerates a shorter dates list.
        val counts = parseIntCsv(data.weekStepsCsv)
        val labels = parseStringCsv(data.weekLabelsCsv)
        val dates = parseStringCsv(data.weekDatesCsv)

        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .stepsWidgetCard(context, colors, Uri.parse("stepsapp://history"))
                .padding(ContentPadding),
        ) {
            WeekCard(counts, labels, data, colors, context, dates)
        }
    }

    @Composable
    private fun WeekCard(
        counts: List<Int>,
        labels: List<String>,
        data: StepsWidgetData,
        colors: StepsWidgetColors,
        context: Context,
        dates: List<String>,
    ) {
        // Both lists must be non-empty and of equal size, because each bar takes its label by
        // index. For example, seven counts with six labels falls back to the message.
        if (counts.isNotEmpty() && labels.isNotEmpty() && counts.size == labels.size) {
            Column(
                modifier = GlanceModifier.fillMaxSize(),
            ) {
                WeekChart(context, data, colors, counts, labels, dates)
            }
        } else {
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                NotEnoughDataText(context, colors)
            }
        }
        // This check runs after either branch, so the stale marker is stacked over the chart or
        // the message in the enclosing Box.
        if (data.isStale) {
            StaleDot(colors)
        }
    }

    @Composable
    private fun WeekChart(
        context: Context,
        data: StepsWidgetData,
        colors: StepsWidgetColors,
        counts: List<Int>,
        labels: List<String>,
        dates: List<String>,
    ) {
        HeaderRow(context = context, data = data, colors = colors)
        Spacer(modifier = GlanceModifier.height(8.dp))
        // dailyGoal becomes the target that both the bar scale and the goal coloring use.
        BarsRow(
            context = context,
            values = counts,
            labels = labels,
            dates = dates,
            target = data.dailyGoal,
            colors = colors,
        )
    }

    @Composable
    private fun NotEnoughDataText(context: Context, colors: StepsWidgetColors) {
        // maxLines = 2 lets the message wrap once inside the centered Box.
        Text(
            text = context.getString(R.string.widget_not_enough_data),
            style = TextStyle(
                color = ColorProvider(colors.inkFaint),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            ),
            maxLines = 2,
        )
    }

    @Composable
    private fun HeaderRow(
        context: Context,
        data: StepsWidgetData,
        colors: StepsWidgetColors,
    ) {
        Row(modifier = GlanceModifier.fillMaxWidth()) {
            HeaderRowContent(context, data, colors)
        }
    }

    @Composable
    private fun RowScope.HeaderRowContent(context: Context, data: StepsWidgetData, colors: StepsWidgetColors) {
        // defaultWeight lets the title column take all the width the trend text does not use,
        // pushing the trend to the right end.
        Column(modifier = GlanceModifier.defaultWeight()) {
            TitleAndTotal(context, colors, data)
        }
        // The trend is left out when weekHasTrend is false. Otherwise one of two arrow glyphs is
        // chosen by weekTrendUp, and weekTrendPercent is printed as given; for example, 12 gives
        // the arrow followed by "12%".
        if (data.weekHasTrend) {
            val arrow = if (data.weekTrendUp) "\u25b2" else "\u25bc"
            Text(
                text = "$arrow ${data.weekTrendPercent}%",
                style = TextStyle(
                    color = ColorProvider(colors.inkSoft),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                ),
                maxLines = 1,
            )
        }
    }

    @Composable
    private fun TitleAndTotal(context: Context, colors: StepsWidgetColors, data: StepsWidgetData) {
        Text(
            text = context.getString(R.string.widget_week_title),
            style = TextStyle(
                color = ColorProvider(colors.inkSoft),
                fontSize = 11.sp,
            ),
            maxLines = 1,
        )
        // The total is formatted by formatThousands and drawn bold at 22 sp, the largest text in
        // this widget.
        Text(
            text = formatThousands(data.weekTotalSteps),
            style = TextStyle(
                color = ColorProvider(colors.ink),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            ),
            maxLines = 1,
        )
    }

    @Composable
    private fun BarsRow(
        context: Context,
        values: List<Int>,
        labels: List<String>,
        dates: List<String>,
        target: Int,
        colors: StepsWidgetColors,
    ) {
        // All bars share one scale: the largest of the biggest count, the goal and 1. For counts
        // 3000, 12000 and 8000 with a goal of 10000, the scale is 12000, so 8000 fills about 0.67
        // of the bar area. The floor of 1 keeps the division defined when all counts and the goal
        // are 0.
        val maxValue = max(values.maxOrNull() ?: 0, max(target, 1))
        // The row is BarAreaHeight tall plus 16 dp, which leaves room for the 4 dp gap and the
        // one-line label under each bar.
        Row(
            modifier = GlanceModifier.fillMaxWidth().height(BarAreaHeight + 16.dp),
        ) {
            for (index in values.indices) {
                val value = values[index]
                // The last bar always gets accentPressed, even below the goal. Other bars get
                // accent when they reach the goal and inkFaint otherwise. A target of 0 or less
                // turns off goal coloring, so then only the last bar stands out.
                val isLast = index == values.lastIndex
                val isAboveTarget = target > 0 && value >= target
                val color: Color = when {
                    isLast -> colors.accentPressed
                    isAboveTarget -> colors.accent
                    else -> colors.inkFaint
                }
                // The fraction is clamped to 0..1, so a negative count draws as 0; no count
                // exceeds the shared maximum.
                val fraction = (value.toFloat() / maxValue).coerceIn(0f, 1f)
                // Each day is an equal-weight column, and every bar but the last leaves a 2 dp gap
                // on its end side.
                Column(
                    modifier = GlanceModifier
                        .defaultWeight()
                        .fillMaxHeight()
                        .padding(end = if (isLast) 0.dp else 2.dp)
                        .let { base ->
                            // Bars with a date open that day in the history screen.
                            val date = dates.getOrNull(index)
                            // A missing or blank date, as when dates is shorter than values,
                            // leaves the column without its own click action.
                            if (date.isNullOrBlank()) base
                            else {
                                // The date is passed with the "week" argument to
                                // historyDeepLinkUriFor, and the resulting URI becomes the
                                // intent's data.
                                val uri = historyDeepLinkUriFor(date, "week")
                                base.clickable(
                                    actionStartActivity(
                                        Intent(context, MainActivity::class.java).apply {
                                            data = uri
                                            // The intent targets MainActivity explicitly and
                                            // carries the home_widget launch action string
                                            // alongside the deep link URI.
                                            action = "es.antonborri.home_widget.action.LAUNCH"
                                        },
                                    ),
                                )
                            }
                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Bottom alignment makes bars grow upward from a common baseline inside a
                    // fixed-height area.
                    Box(
                        modifier = GlanceModifier.height(BarAreaHeight).fillMaxWidth(),
                        contentAlignment = Alignment.BottomCenter,
                    ) {
                        BarFill(fraction, color)
                    }
                    Spacer(modifier = GlanceModifier.height(4.dp))
                    // getOrElse gives an empty label if labels is shorter than values, which
                    // WeekCard's size check normally prevents.
                    Text(
                        text = labels.getOrElse(index) { "" },
                        style = TextStyle(
                            color = ColorProvider(colors.inkFaint),
                            fontSize = 9.sp,
                        ),
                        maxLines = 1,
                    )
                }
            }
        }
    }

    @Composable
    private fun BarFill(fraction: Float, color: Color) {
        // Bar height is the fraction of BarAreaHeight, so a fraction of 0.5 fills half the area. A
        // 2 dp floor means a day with 0 steps still shows a stub.
        val barHeight = BarAreaHeight * fraction
        Box(
            modifier = GlanceModifier
                .width(10.dp)
                .height(if (barHeight < 2.dp) 2.dp else barHeight)
                .cornerRadius(2.dp)
                .background(color),
        ) {}
    }

    companion object {
        // Entry points for the compiled-form invokers, each running the body it names.
        @JvmStatic @Composable
        fun renderGlanceRoot(widget: StepsWeekWidget, context: Context): Any {
            widget.Content(context)
            return Unit
        }

        @JvmStatic @Composable
        fun renderContent(widget: StepsWeekWidget, context: Context, changed: Int): Any {
            widget.Content(context)
            return Unit
        }

        @JvmStatic @Composable
        fun renderContentBody(
            counts: List<Int>,
            labels: List<String>,
            data: StepsWidgetData,
            colors: StepsWidgetColors,
            context: Context,
            widget: StepsWeekWidget,
            dates: List<String>,
        ): Any {
            widget.WeekCard(counts, labels, data, colors, context, dates)
            return Unit
        }

        @JvmStatic @Composable
        fun renderWeekColumn(
            widget: StepsWeekWidget,
            context: Context,
            data: StepsWidgetData,
            colors: StepsWidgetColors,
            counts: List<Int>,
            labels: List<String>,
            dates: List<String>,
            scope: ColumnScope,
        ): Any {
            widget.WeekChart(context, data, colors, counts, labels, dates)
            return Unit
        }

        /**
         * A throwaway StepsWeekWidget is created only to reach the private composable. The same
         * holds for rowContent, columnContent and renderBarFill, whose bodies read no instance
         * state.
         */
        @JvmStatic @Composable
        fun renderNotEnoughData(context: Context, colors: StepsWidgetColors): Any {
            StepsWeekWidget().NotEnoughDataText(context, colors)
            return Unit
        }

        @JvmStatic @Composable
        fun renderHeaderRow(
            widget: StepsWeekWidget,
            context: Context,
            data: StepsWidgetData,
            colors: StepsWidgetColors,
            changed: Int,
        ): Any {
            widget.HeaderRow(context, data, colors)
            return Unit
        }

        @JvmStatic @Composable
        fun rowContent(context: Context, data: StepsWidgetData, colors: StepsWidgetColors, scope: RowScope): Any {
            with(StepsWeekWidget()) { scope.HeaderRowContent(context, data, colors) }
            return Unit
        }

        @JvmStatic @Composable
        fun columnContent(context: Context, colors: StepsWidgetColors, data: StepsWidgetData, scope: ColumnScope): Any {
            StepsWeekWidget().TitleAndTotal(context, colors, data)
            return Unit
        }

        @JvmStatic @Composable
        fun renderBarsRow(
            widget: StepsWeekWidget,
            context: Context,
            values: List<Int>,
            labels: List<String>,
            dates: List<String>,
            target: Int,
            colors: StepsWidgetColors,
            changed: Int,
        ): Any {
            widget.BarsRow(context, values, labels, dates, target, colors)
            return Unit
        }

        @JvmStatic @Composable
        fun renderBarFill(fraction: Float, color: Long): Any {
            // The color arrives as its packed Long value and is rewrapped through toULong into a
            // Color before drawing.
            StepsWeekWidget().BarFill(fraction, Color(color.toULong()))
            return Unit
        }
    }
}

/**
 * Both sizes are plain numbers read from StepsWeekWidgetKt and turned into dp. BarAreaHeight sets
 * the bars' full height and, with the extra 16 dp, the chart row height.
 */
private val ContentPadding = StepsWeekWidgetKt.ContentPadding.dp
private val BarAreaHeight = StepsWeekWidgetKt.BarAreaHeight.dp
