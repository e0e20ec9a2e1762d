package pro.lorrorio.steps_app.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import pro.lorrorio.steps_app.MainActivity

/** Deep link that opens the app's History screen. */
internal const val WidgetHistoryDeepLinkUri = "stepsapp://history"

/** Deep link that opens the bike stopwatch. */
internal const val WidgetStopwatchBikeDeepLinkUri = "stepsapp://stopwatch_bike"

/** Deep link that opens the walk stopwatch. */
internal const val WidgetStopwatchWalkDeepLinkUri = "stepsapp://stopwatch_walk"

/** Deep link that opens the Timer screen. */
internal const val WidgetTimerDeepLinkUri = "stepsapp://timer"

/**
 * A calm, monochrome staleness marker: a small faint dot in the corner of the widget, drawn in the
 * palette's faint ink tone.
 */
@Composable
internal fun StaleDot(colors: StepsWidgetColors) {
    // The outer box fills the whole widget and pins its child to the top-end corner. The 4dp
    // padding keeps the dot that far in from both edges, so it stays inside the card's rounded
    // corner rather than being clipped by it.
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(4.dp),
        contentAlignment = Alignment.TopEnd,
    ) {
        // A corner radius of half the 4dp size (2dp) makes the square render as a circle. The box
        // has no children, so it draws only its faint background.
        Box(
            modifier = GlanceModifier
                .size(4.dp)
                .cornerRadius(2.dp)
                .background(colors.inkFaint),
        ) {}
    }
}

/**
 * Builds the History deep link for the given [date] and [view] token, appended as query parameters
 * to [WidgetHistoryDeepLinkUri].
 */
internal fun historyDeepLinkUriFor(date: String, view: String): Uri =
    Uri.parse("$WidgetHistoryDeepLinkUri?date=$date&view=$view")

/**
 * Applies the card surface (solid [colors] `surface` background, widget background and corner
 * radius) and the whole-card tap that opens [MainActivity] with [deepLinkUri] as its data when
 * supplied, or the app root otherwise.
 */
internal fun GlanceModifier.stepsWidgetCard(
    context: Context,
    colors: StepsWidgetColors,
    deepLinkUri: Uri? = null,
): GlanceModifier =
    this
        .background(colors.surface)
        .appWidgetBackground()
        .cornerRadius(android.R.dimen.system_app_widget_background_radius)
        // Whole card opens the app, deep-linking to [deepLinkUri] when one is supplied.
        .clickable(
            actionStartActivity(
                Intent(context, MainActivity::class.java)
                    .setData(deepLinkUri)
                    .setAction("es.antonborri.home_widget.action.LAUNCH"),
            ),
        )
