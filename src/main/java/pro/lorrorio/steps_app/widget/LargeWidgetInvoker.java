/*
 * Holds the values captured for one large-widget summary and, when called with a Composer and a
 * changed flag, passes them all to StepsLargeWidget.contentSummaryBody and returns its result.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import android.content.Context;



public final class LargeWidgetInvoker implements Function2 {
	public final StepsLargeWidget widget;
	public final float widthDp;
	public final StepsWidgetData data;
	public final StepsWidgetColors colors;
	public final Context context;
	public LargeWidgetInvoker(float widthDp, Context context, StepsLargeWidget widget, StepsWidgetColors colors, StepsWidgetData dataCopy) {
		this.widget = widget;
		this.widthDp = widthDp;
		this.context = context;
		this.colors = colors;
		this.data = dataCopy;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// The fields go in a different order from the constructor's parameters, with data first
		// and the widget fifth.
		return StepsLargeWidget.contentSummaryBody(data, colors, context, widthDp, widget, (Composer) $composer, ((Integer) $changed).intValue());
	}
}
