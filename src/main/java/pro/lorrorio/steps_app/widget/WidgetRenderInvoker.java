package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;
import kotlin.jvm.functions.Function2;

import android.content.Context;




/**
 * One class serves three render calls chosen by selector. The untyped fields must hold the types
 * cast in invoke; otherwise a ClassCastException is thrown when invoke runs, not here.
 */
public final class WidgetRenderInvoker implements Function2 {
	public final int selector;
	public final Object widget, context, data;
	public final StepsWidgetColors colors;
	public final int index;
	public WidgetRenderInvoker(Object receiver, Object data, Object shimmerData, StepsWidgetColors colors, int index, int selector) {
		this.widget = receiver;
		this.context = data;
		this.data = shimmerData;
		this.colors = colors;
		this.index = index;
		this.selector = selector;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		switch(selector) {
			case 0:
		return StepsLargeWidget.metricsRowBody(
				(StepsLargeWidget)widget,
				(Context)context,
				(StepsWidgetData)data,
				colors,
				index,
				(Composer)$composer,
				((Integer) $changed).intValue());
			case 1:
		return StepsMediumWidgetKt.restartMetricTile(
				(GlanceModifier)widget,
				(String)context,
				(String)data,
				colors,
				index,
				(Composer)$composer,
				((Integer) $changed).intValue());
			// Any selector other than 0 or 1 reaches the week header row.
			default:
		return StepsWeekWidget.renderHeaderRow(
				(StepsWeekWidget)this.widget,
				(Context)context,
				(StepsWidgetData)data,
				colors,
				index,
				(Composer)$composer,
				((Integer) $changed).intValue());
		}
	}
}
