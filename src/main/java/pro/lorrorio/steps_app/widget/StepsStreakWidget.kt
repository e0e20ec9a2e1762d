/*
 * Renders a streak home-screen widget from home_widget preferences: a tinted flame with the
 * streak-day count, an optional freeze counter and, when step permission is granted, today's
 * percent and a progress tick bar. Content reads HomeWidgetGlanceState, builds StepsWidgetData and
 * theme colors, and hands them to StreakCard inside a padded card box. StreakCard centers a Column
 * holding StreakColumn, which emits FlameRow and then StatsBody, and overlays StaleDot when the
 * data is stale. Companion static functions run the same bodies; apart from the two Content entry
 * points, each builds a new StepsStreakWidget to reach a private composable.
 */
package pro.lorrorio.steps_app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.RowScope
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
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
import pro.lorrorio.steps_app.R

class StepsStreakWidget : GlanceAppWidget() {

    override val stateDefinition = HomeWidgetGlanceStateDefinition()

    companion object {
        // Used only as the displayed denominator of the freeze counter; for example, 1 freeze
        // renders as 1/2.
        private const val STREAK_FREEZE_HARD_CAP = 2

        // Entry points for the compiled-form invokers, each running the body it names.
        @JvmStatic @Composable
        fun invokeProvideGlance(widget: StepsStreakWidget, context: Context): Any {
            widget.Content(context)
            return Unit
        }

        @JvmStatic @Composable
        fun invokeContent(widget: StepsStreakWidget, context: Context, changed: Int): Any {
            widget.Content(context)
            return Unit
        }

        @JvmStatic @Composable
        fun invokeCardBody(data: StepsWidgetData, colors: StepsWidgetColors, context: Context): Any {
            StepsStreakWidget().StreakCard(data, colors, context)
            return Unit
        }

        @JvmStatic @Composable
        fun columnContent(context: Context, colors: StepsWidgetColors, data: StepsWidgetData, scope: ColumnScope): Any {
            // Builds a fresh widget instance only to reach the private StreakColumn, which emits
            // into whichever column is composing it.
            StepsStreakWidget().StreakColumn(data, colors, context)
            return Unit
        }

        @JvmStatic @Composable
        fun rowContent(context: Context, data: StepsWidgetData, colors: StepsWidgetColors, scope: RowScope): Any {
            // Same pattern for the flame row content, emitted into the Row currently composing.
            StepsStreakWidget().FlameRowContent(data, colors, context)
            return Unit
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            Content(context)
        }
    }

    @Composable
    private fun Content(context: Context) {
        val homeData = currentState<HomeWidgetGlanceState>()
        val data = StepsWidgetData.from(homeData.preferences)
        val colors = StepsWidgetColors.forVariant(data.themeVariant)

        Box(
            modifier = stepsWidgetCard(GlanceModifier.fillMaxSize(), context, colors).padding(8.dp)
        ) {
            StreakCard(data, colors, context)
        }
    }

    @Composable
    private fun StreakCard(data: StepsWidgetData, colors: StepsWidgetColors, context: Context) {
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StreakColumn(data, colors, context)
        }

        // Drawn on top of the content when the cached data is outdated
        if (data.isStale) {
            StaleDot(colors)
        }
    }

    @Composable
    private fun StreakColumn(data: StepsWidgetData, colors: StepsWidgetColors, context: Context) {
        // FlameRow must be emitted before StatsBody so the streak line sits above the freeze and
        // percent lines in the enclosing Column.
        FlameRow(data, colors, context)
        StatsBody(data, colors, context)
    }

    @Composable
    private fun FlameRow(
        data: StepsWidgetData,
        colors: StepsWidgetColors,
        context: Context,
    ) {
        // Keeps the 18.dp flame icon and the streak text on one line, vertically centered against
        // each other.
        Row(verticalAlignment = Alignment.CenterVertically) {
            FlameRowContent(data, colors, context)
        }
    }

    @Composable
    private fun FlameRowContent(data: StepsWidgetData, colors: StepsWidgetColors, context: Context) {
        // The single drawable is tinted with the theme accent through a color filter, so it
        // follows the chosen colors; a null contentDescription marks it as decorative.
        Image(
            provider = ImageProvider(R.drawable.ic_widget_flame),
            contentDescription = null,
            modifier = GlanceModifier.size(18.dp),
            colorFilter = ColorFilter.tint(ColorProvider(colors.accent)),
        )
        Spacer(GlanceModifier.width(4.dp))
        // Streak count is formatted through a string resource with streakDays as its argument and
        // is held to one line.
        Text(
            context.getString(R.string.widget_days_streak, data.streakDays),
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                color = ColorProvider(colors.ink),
            ),
            maxLines = 1,
        )
    }

    @Composable
    private fun StatsBody(
        data: StepsWidgetData,
        colors: StepsWidgetColors,
        context: Context,
    ) {
        // The freeze line appears only for a positive count; zero or a negative value hides it
        // together with its 2.dp spacer.
        if (data.streakFreezes > 0) {
            Spacer(GlanceModifier.height(2.dp))
            Text(
                "\u2744 ${data.streakFreezes}/${STREAK_FREEZE_HARD_CAP}",
                style = TextStyle(
                    fontSize = 12.sp,
                    color = ColorProvider(colors.inkSoft),
                ),
                maxLines = 1,
            )
        }

        // Percent text and tick bar appear only when permission is granted; otherwise the card
        // shows just the flame line and any freeze line.
        if (data.hasPermission) {
            Spacer(GlanceModifier.height(8.dp))
            Text(
                context.getString(R.string.widget_streak_today_percent, data.percent),
                style = TextStyle(
                    fontSize = 11.sp,
                    color = ColorProvider(colors.inkSoft),
                    textAlign = TextAlign.Start,
                ),
                maxLines = 1,
            )
            Spacer(GlanceModifier.height(6.dp))
            // Progress bar split into 16 ticks across the full card width and driven by
            // data.progress.
            TickBar(16, data.progress, colors, GlanceModifier.fillMaxWidth())
        }
    }
}
