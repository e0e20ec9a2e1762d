/*
 * Renders a compact home-screen step card from preferences stored through the home_widget Glance
 * state. provideGlance sets Content as the composition. Content reads the current
 * HomeWidgetGlanceState, parses it into StepsWidgetData, picks colors from its themeVariant and
 * takes the widget width from LocalSize. That data and width flow into CardBody, which centers
 * Summary and overlays StaleDot when the data is stale. Summary then chooses between the
 * no-permission and normal today summaries. The companion's static functions run these same
 * bodies; the CardBody and Summary ones construct a new widget instance on each call.
 */
package pro.lorrorio.steps_app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition

class StepsSmallWidget : GlanceAppWidget() {

    /**
     * Binds this widget's Glance state to the home_widget state definition, which is what
     * currentState<HomeWidgetGlanceState>() in Content reads.
     */
    override val stateDefinition = HomeWidgetGlanceStateDefinition()

    companion object {
        const val SmallTickSegments = 16

        // Entry points for the compiled-form invokers, each running the body it names.
        @JvmStatic @Composable
        fun invokeProvideGlance(widget: StepsSmallWidget, context: Context): Any {
            widget.Content(context)
            return Unit
        }

        @JvmStatic @Composable
        fun invokeContent(widget: StepsSmallWidget, context: Context, changed: Int): Any {
            widget.Content(context)
            return Unit
        }

        @JvmStatic @Composable
        fun invokeCardBody(data: StepsWidgetData, context: Context, colors: StepsWidgetColors, widthDp: Float): Any {
            // Width arrives as a plain Float and is turned into Dp with .dp, so 120f becomes
            // 120.dp before reaching CardBody.
            StepsSmallWidget().CardBody(data, context, colors, widthDp.dp)
            return Unit
        }

        @JvmStatic @Composable
        fun invokeSummary(data: StepsWidgetData, context: Context, colors: StepsWidgetColors, widthDp: Float): Any {
            StepsSmallWidget().Summary(data, context, colors, widthDp.dp)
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
        // Current widget width in dp, handed unchanged through CardBody and Summary to
        // TodaySummaryNormal.
        val percentText = LocalSize.current.width

        Box(
            modifier = stepsWidgetCard(GlanceModifier.fillMaxSize(), context, colors).padding(8.dp)
        ) {
            // Card padding is applied on the outer Box, so CardBody's fillMaxSize fills the area
            // inside the 8.dp inset.
            CardBody(data, context, colors, percentText)
        }
    }

    @Composable
    private fun CardBody(data: StepsWidgetData, context: Context, colors: StepsWidgetColors, percentText: Dp) {
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Summary(data, context, colors, percentText)
        }

        // Drawn on top of the summary when the cached data is outdated
        if (data.isStale) {
            StaleDot(colors)
        }
    }

    @Composable
    private fun Summary(data: StepsWidgetData, context: Context, colors: StepsWidgetColors, percentText: Dp) {
        // Without permission the width is dropped; the no-permission summary receives only
        // context, colors and the same 16 as the normal path.
        if (!data.hasPermission) {
            TodaySummaryNoPermission(context, colors, 16)
        } else {
            TodaySummaryNormal(context, data, colors, percentText, 16)
        }
    }

}
