/*
 * Renders a medium home-screen widget with Jetpack Glance that shows today's step count against a
 * daily goal, beside a comparison of yesterday and today. provideGlance hands Content to
 * provideContent. Content reads the HomeWidgetGlanceState preferences, turns them into
 * StepsWidgetData and a StepsWidgetColors palette, and passes both to every child composable. It
 * shows either a no-permission placeholder or a two-column row: TodayColumn on the left, and on
 * the right YesterdayComparison, which draws ComparisonBars. Companion functions give static entry
 * points that each call one of these private composables. The file-level dp values at the end set
 * the padding and bar sizes.
 */
package pro.lorrorio.steps_app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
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
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition
import kotlin.math.roundToInt
import pro.lorrorio.steps_app.R

/**
 * Medium steps widget (GlanceAppWidget): today column with goal progress,
 * and a yesterday comparison with two bars and the percentage change.
 */
class StepsMediumWidget : GlanceAppWidget() {

    /**
     * Backs the widget with HomeWidgetGlanceState, the state type Content reads through
     * currentState, so its preferences are where all widget data comes from.
     */
    override val stateDefinition = HomeWidgetGlanceStateDefinition()

    /**
     * Calls Content inside provideContent, so the layout is built from the current state each time
     * Glance composes the widget.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            Content(context)
        }
    }

    /**
     * Builds everything from one state snapshot: the preferences become StepsWidgetData, and its
     * themeVariant picks the palette that every child uses.
     */
    @Composable
    private fun Content(context: Context) {
        val state = currentState<HomeWidgetGlanceState>()
        val prefs = state.preferences
        val data = StepsWidgetData.from(prefs)
        val colors = StepsWidgetColors.forVariant(data.themeVariant)

        Box(
            modifier = GlanceModifier.fillMaxSize()
                .stepsWidgetCard(context, colors)
                .padding(ContentPadding),
        ) {
            // Without permission, the placeholder replaces both columns; the stale check below
            // still runs in either case.
            if (!data.hasPermission) {
                NoPermissionContent(context, colors)
            } else {
                Row(modifier = GlanceModifier.fillMaxSize()) {
                    StepsRow(context, data, colors)
                }
            }
            // Drawn after the main content inside the same Box, so the dot sits on top of it
            // rather than beside it.
            if (data.isStale()) {
                StaleDot(colors)
            }
        }
    }

    /**
     * Splits the row into two equal-weight columns with a 12dp spacer between them; being a
     * RowScope extension is what lets defaultWeight be used here.
     */
    @Composable
    private fun RowScope.StepsRow(context: Context, data: StepsWidgetData, colors: StepsWidgetColors) {
        Column(
            modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
            horizontalAlignment = Alignment.Start,
        ) {
            TodayColumn(context, data, colors)
        }
        Spacer(GlanceModifier.width(12.dp))
        Column(
            modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            YesterdayComparison(context, data, colors)
        }
    }

    /**
     * Shown in place of the step data: a tinted footprint icon, an empty tick bar that keeps the
     * card's shape, and a one-line note.
     */
    @Composable
    private fun NoPermissionContent(context: Context, colors: StepsWidgetColors) {
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                provider = ImageProvider(R.drawable.ic_widget_footprint),
                contentDescription = context.getString(R.string.widget_no_access_description),
                modifier = GlanceModifier.size(20.dp),
                colorFilter = ColorFilter.tint(ColorProvider(colors.inkFaint)),
            )
            Spacer(GlanceModifier.height(6.dp))
            // Progress 0f draws the bar with no ticks filled, using the same 18-tick count as
            // TodayColumn.
            TickBar(18, 0f, colors, GlanceModifier.fillMaxWidth())
            Spacer(GlanceModifier.height(4.dp))
            Text(
                text = context.getString(R.string.widget_no_access_short),
                style = TextStyle(color = ColorProvider(colors.inkFaint), fontSize = 12.sp),
                maxLines = 1,
            )
        }
    }

    /**
     * Stacks the large step count, the goal line, the tick progress bar and one optional status
     * line; the count's text size is chosen from the widget's current width through
     * numberFontSizeFor.
     */
    @Composable
    private fun TodayColumn(context: Context, data: StepsWidgetData, colors: StepsWidgetColors) {
        val numberSp = numberFontSizeFor(LocalSize.current.width)
        val stepsText = formatThousands(data.todaySteps)
        Text(
            text = stepsText,
            style = TextStyle(
                color = ColorProvider(colors.ink),
                fontSize = numberSp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            ),
            maxLines = 1,
        )
        Spacer(GlanceModifier.height(4.dp))
        // The ETA part and its separator are added only when the label is non-empty; otherwise the
        // line is just the goal prefix.
        val goalLine = if (data.goalEtaLabel.isNotEmpty()) {
            context.getString(R.string.widget_goal_prefix, formatThousands(data.dailyGoal)) + "  ·  ${data.goalEtaLabel}"
        } else {
            context.getString(R.string.widget_goal_prefix, formatThousands(data.dailyGoal))
        }
        Text(
            text = goalLine,
            style = TextStyle(color = ColorProvider(colors.inkSoft), fontSize = 12.sp),
            maxLines = 1,
        )
        Spacer(GlanceModifier.height(8.dp))
        TickBar(18, data.progress, colors, GlanceModifier.fillMaxWidth())
        Spacer(GlanceModifier.height(4.dp))
        // goalExceeded takes priority over the percentage. When neither applies, for example
        // percent 0, or 100 without goalExceeded, no status line is drawn.
        if (data.goalExceeded) {
            Text(
                text = context.getString(R.string.widget_goal_reached),
                style = TextStyle(color = ColorProvider(colors.ink), fontSize = 12.sp),
                maxLines = 1,
            )
        } else if (data.percent in 1..99) {
            // Clamped at zero so a passed goal never shows a negative remainder; for example, goal
            // 8000 and 6000 steps give 2000.
            val rem = (data.dailyGoal - data.todaySteps).coerceAtLeast(0)
            Text(
                text = context.getString(
                    R.string.widget_percent_remaining,
                    data.percent,
                    formatThousands(rem),
                ),
                style = TextStyle(
                    color = ColorProvider(colors.accent),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                ),
                maxLines = 1,
            )
        }
    }

    /**
     * Reads yesterday's count from the week CSV, then shows a label with that count, the two bars,
     * and a trend arrow with the percentage change.
     */
    @Composable
    private fun YesterdayComparison(context: Context, data: StepsWidgetData, colors: StepsWidgetColors) {
        val csv = parseIntCsv(data.weekStepsCsv)
        // With fewer than two entries there is no value before the last one, so a centred
        // not-enough-data message replaces the whole column and the function returns early.
        if (csv.size < 2) {
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                NotEnoughDataText(context, colors)
            }
            return
        }

        // Takes the entry before the last one; today's figure comes from data.todaySteps, not from
        // the CSV.
        val yesterday = csv[csv.size - 2]
        val todaySteps = data.todaySteps
        val ymLabel = context.getString(R.string.widget_dashboard_yesterday_label) +
            " · " + formatThousands(yesterday)
        Text(
            text = ymLabel,
            style = TextStyle(color = ColorProvider(colors.inkSoft), fontSize = 11.sp),
            maxLines = 1,
        )
        Spacer(GlanceModifier.height(6.dp))
        ComparisonBars(todaySteps, yesterday, data.dailyGoal, colors)
        // Guarded because the percentage divides by yesterday; when yesterday is 0 the bars are
        // still drawn but no trend line appears.
        if (yesterday > 0) {
            Spacer(GlanceModifier.height(6.dp))
            val isUp = todaySteps >= yesterday
            // Today 6000 and yesterday 8000 give -25.0, shown as ▼ 25%; today 10000 gives +25.0,
            // shown as ▲ 25%. Equal counts count as up and show ▲ 0%.
            val delta = ((todaySteps - yesterday).toFloat() / yesterday) * 100f
            val arrow = if (isUp) "▲" else "▼"
            val deltaPct = kotlin.math.abs(delta).roundToInt()
            val trendText = "$arrow $deltaPct%"
            Text(
                text = trendText,
                style = TextStyle(
                    color = ColorProvider(colors.inkSoft),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                ),
                maxLines = 1,
            )
        }
    }

    /** Compact two-bar comparison: relative-height side-by-side bars (yesterday vs today). */
    @Composable
    private fun ComparisonBars(today: Int, yesterday: Int, goal: Int, colors: StepsWidgetColors) {
        // Scales both bars against the larger value, with a floor of 1 so ComparisonBar never
        // divides by zero; today 6000 and yesterday 8000 give max 8000 and fractions 0.75 and 1.0.
        val max = maxOf(today, maxOf(yesterday, 1))
        Row(modifier = GlanceModifier.height(DashboardBarAreaHeight)) {
            ComparisonBarsRow(yesterday, max, colors, today, goal)
        }
    }

    /**
     * Yesterday's bar comes first, with a gap after it. Today's bar uses the accent colour only
     * when a positive goal has been reached, and the faint ink otherwise.
     */
    @Composable
    private fun ComparisonBarsRow(yesterday: Int, max: Int, colors: StepsWidgetColors, today: Int, goal: Int) {
        ComparisonBar(yesterday, max, colors.accentPressed, GlanceModifier.padding(end = DashboardBarGap))
        ComparisonBar(
            today,
            max,
            if (goal > 0 && today >= goal) colors.accent else colors.inkFaint,
        )
    }

    /** One bar growing from the bottom of the bar area, at least 2dp tall. */
    @Composable
    private fun ComparisonBar(value: Int, max: Int, barColor: Color, modifier: GlanceModifier = GlanceModifier) {
        // Clamped to 0..1 so a negative value, or one above max, can't size the bar outside its
        // area.
        val fraction = (value.toFloat() / max).coerceIn(0f, 1f)
        Box(
            modifier = modifier.width(DashboardBarWidth).height(DashboardBarAreaHeight),
            contentAlignment = Alignment.BottomCenter,
        ) {
            ComparisonBarFill(fraction, barColor)
        }
    }

    /**
     * Holds the shared leaf composables plus static wrappers. Each wrapper runs the composable it
     * names with the given arguments and returns Unit, ignoring any changed flags and, except in
     * stepsRowContent, the scope argument.
     */
    companion object {
        @Composable
        private fun NotEnoughDataText(context: Context, colors: StepsWidgetColors) {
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

        /**
         * The fill height is the area height times fraction, raised to 2dp so a zero or tiny value
         * still shows a sliver; fraction 0.75 fills three quarters of the area.
         */
        @Composable
        private fun ComparisonBarFill(fraction: Float, barColor: Color) {
            val barHeight = DashboardBarAreaHeight * fraction
            Box(
                modifier = GlanceModifier.width(DashboardBarWidth)
                    .height(if (barHeight < 2.dp) 2.dp else barHeight)
                    .cornerRadius(2.dp)
                    .background(barColor),
            ) {}
        }

        // Entry points for the compiled-form invokers, each running the body it names.
        @JvmStatic @Composable
        fun provideGlanceContent(widget: StepsMediumWidget, context: Context): Any {
            widget.Content(context)
            return Unit
        }

        @JvmStatic @Composable
        fun recomposeContent(widget: StepsMediumWidget, context: Context, changed: Int): Any {
            widget.Content(context)
            return Unit
        }

        @JvmStatic @Composable
        fun stepsRowContent(
            widget: StepsMediumWidget,
            context: Context,
            data: StepsWidgetData,
            colors: StepsWidgetColors,
            scope: RowScope,
        ): Any {
            // The scope is needed here as the receiver, because StepsRow is a RowScope extension,
            // and with(widget) brings the private member into reach.
            with(widget) { scope.StepsRow(context, data, colors) }
            return Unit
        }

        @JvmStatic @Composable
        fun todayColumnSlot(
            widget: StepsMediumWidget,
            context: Context,
            data: StepsWidgetData,
            colors: StepsWidgetColors,
            scope: ColumnScope,
        ): Any {
            widget.TodayColumn(context, data, colors)
            return Unit
        }

        @JvmStatic @Composable
        fun yesterdayComparisonSlot(
            widget: StepsMediumWidget,
            context: Context,
            data: StepsWidgetData,
            colors: StepsWidgetColors,
            scope: ColumnScope,
        ): Any {
            widget.YesterdayComparison(context, data, colors)
            return Unit
        }

        @JvmStatic @Composable
        fun recomposeNoPermissionContent(widget: StepsMediumWidget, context: Context, colors: StepsWidgetColors, changed: Int): Any {
            widget.NoPermissionContent(context, colors)
            return Unit
        }

        @JvmStatic @Composable
        fun recomposeTodayColumn(
            widget: StepsMediumWidget,
            context: Context,
            data: StepsWidgetData,
            colors: StepsWidgetColors,
            changed: Int,
        ): Any {
            widget.TodayColumn(context, data, colors)
            return Unit
        }

        @JvmStatic @Composable
        fun recomposeYesterdayComparison(
            widget: StepsMediumWidget,
            context: Context,
            data: StepsWidgetData,
            colors: StepsWidgetColors,
            changed: Int,
        ): Any {
            widget.YesterdayComparison(context, data, colors)
            return Unit
        }

        /**
         * Delegates to recomposeYesterdayComparison, so both names give the same output.
         */
        @JvmStatic @Composable
        fun recomposeYesterdayComparisonAlt(
            widget: StepsMediumWidget,
            context: Context,
            data: StepsWidgetData,
            colors: StepsWidgetColors,
            changed: Int,
        ): Any = recomposeYesterdayComparison(widget, context, data, colors, changed)

        @JvmStatic @Composable
        fun yesterdayNotEnoughDataContent(context: Context, colors: StepsWidgetColors): Any {
            NotEnoughDataText(context, colors)
            return Unit
        }

        @JvmStatic @Composable
        fun recomposeComparisonBars(
            widget: StepsMediumWidget,
            today: Int,
            yesterday: Int,
            goal: Int,
            colors: StepsWidgetColors,
            changed: Int,
        ): Any {
            widget.ComparisonBars(today, yesterday, goal, colors)
            return Unit
        }

        @JvmStatic @Composable
        fun comparisonBarsSlot(
            widget: StepsMediumWidget,
            yesterday: Int,
            max: Int,
            colors: StepsWidgetColors,
            today: Int,
            goal: Int,
            scope: RowScope,
        ): Any {
            widget.ComparisonBarsRow(yesterday, max, colors, today, goal)
            return Unit
        }

        @JvmStatic @Composable
        fun drawComparisonBarFill(fraction: Float, barColor: Long): Any {
            // The colour arrives as a Long and is reinterpreted as the packed ULong value that a
            // Compose Color is built from.
            ComparisonBarFill(fraction, Color(barColor.toULong()))
            return Unit
        }
    }
}

/**
 * File-private dp sizes, each converted from the number of the same name in StepsMediumWidgetKt;
 * ContentPadding insets the card content, and the other three size the comparison bars and the gap
 * between them.
 */
private val ContentPadding = StepsMediumWidgetKt.ContentPadding.dp
private val DashboardBarWidth = StepsMediumWidgetKt.DashboardBarWidth.dp
private val DashboardBarGap = StepsMediumWidgetKt.DashboardBarGap.dp
/**
 * Sets both the bar row's height and the full height that each bar fill scales against.
 */
private val DashboardBarAreaHeight = StepsMediumWidgetKt.DashboardBarAreaHeight.dp
