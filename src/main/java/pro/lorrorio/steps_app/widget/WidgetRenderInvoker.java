/*
 * Carries three untyped values plus colours and a changed value. On invoke it passes them to the
 * large widget's metrics row, a metric tile or the week widget's header row, depending on the
 * selector. The caller decides what the three values are, so their types must match the branch the
 * selector names.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;
import kotlin.jvm.functions.Function2;

import android.content.Context;




public final class WidgetRenderInvoker implements Function2 {
	public final int selector;
	/**
	 * For selector 0 and the default these are the receiver, a Context and a StepsWidgetData; for
	 * selector 1 they are a GlanceModifier and two Strings.
	 */
	public final Object first, second, third;
	public final StepsWidgetColors colors;
	public final int changed;
	public WidgetRenderInvoker(Object first, Object second, Object third, StepsWidgetColors colors, int changed, int selector) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.colors = colors;
		this.changed = changed;
		this.selector = selector;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		switch(selector) {
			case 0:
		return StepsLargeWidget.metricsRowBody(
				(StepsLargeWidget)first,
				(Context)second,
				(StepsWidgetData)third,
				colors,
				changed,
				(Composer)$composer,
				((Integer) $changed).intValue());
			// This is the only branch not tied to a widget receiver, since it calls
			// StepsMediumWidgetKt instead of a widget class.
			case 1:
		return StepsMediumWidgetKt.restartMetricTile(
				(GlanceModifier)first,
				(String)second,
				(String)third,
				colors,
				changed,
				(Composer)$composer,
				((Integer) $changed).intValue());
			default:
		return StepsWeekWidget.renderHeaderRow(
				(StepsWeekWidget)first,
				(Context)second,
				(StepsWidgetData)third,
				colors,
				changed,
				(Composer)$composer,
				((Integer) $changed).intValue());
		}
	}
}
