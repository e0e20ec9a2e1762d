/*
 * Wraps composables and helpers from the Java-side widget classes as plain Kotlin functions, so
 * widget code can call them with Dp values and default arguments. Each composable wrapper passes
 * the ambient currentComposer followed by integer flag arguments, and Dp parameters cross over as
 * their raw float value.
 */
package pro.lorrorio.steps_app.widget

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.text.unpackTextUnit

// Kotlin entry points to the widget parts that exist only in compiled form (the Java files beside this one).

@Composable
internal fun TickBar(
    segmentCount: Int,
    progress: Float,
    colors: StepsWidgetColors,
    modifier: GlanceModifier = GlanceModifier,
    segmentHeight: Dp = 7.dp,
) {
    // Under the Compose calling convention the final zero marks no parameter as defaulted, so
    // modifier and segmentHeight arrive exactly as given here.
    TickBarKt.TickBar(segmentCount, progress, colors, modifier, segmentHeight.value, currentComposer, 0, 0)
}

/** The summary with step access; its column is centred (the default alignment, bit 0x20). */
@Composable
internal fun TodaySummaryNormal(
    context: Context,
    data: StepsWidgetData,
    colors: StepsWidgetColors,
    sizeDp: Dp,
    segmentCount: Int,
) {
    TodaySummaryKt.TodaySummaryNormal(context, data, colors, sizeDp.value, segmentCount, 0, currentComposer, 0, 0x20)
}

@Composable
internal fun TodaySummaryNoPermission(
    context: Context,
    colors: StepsWidgetColors,
    segmentCount: Int,
) {
    TodaySummaryKt.TodaySummaryNoPermission(context, colors, segmentCount, currentComposer, 0)
}

@Composable
internal fun MetricTile(
    modifier: GlanceModifier,
    label: String,
    value: String,
    colors: StepsWidgetColors,
) {
    // Value goes before label here, the reverse of this wrapper's own parameter order.
    StepsMediumWidgetKt.MetricTile(modifier, value, label, colors, currentComposer, 0)
}

/**
 * The callee returns a packed number, and unpackTextUnit turns it back into a TextUnit.
 */
internal fun numberFontSizeFor(width: Dp): TextUnit = unpackTextUnit(StepsSmallWidgetKt.numberFontSizeFor(width.value))

internal fun stepsWidgetCard(
    modifier: GlanceModifier,
    context: Context,
    colors: StepsWidgetColors,
    deepLinkUri: Uri? = null,
): GlanceModifier = modifier.stepsWidgetCard(context, colors, deepLinkUri)

internal fun StepsWidgetData.isStale(): Boolean = isStale
