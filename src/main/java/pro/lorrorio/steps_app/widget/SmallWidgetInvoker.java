/*
 * Captures the widget data, context, colours and width for the small widget and hands them to
 * either its summary or its card body. Both constructors take the same four values and differ only
 * in the order of context and colours, and that order alone sets the selector.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import android.content.Context;



public final class SmallWidgetInvoker implements Function2 {
	public final int selector;
	public final StepsWidgetData data;
	public final Context context;
	public final StepsWidgetColors colors;
	public final float widthDp;
	public SmallWidgetInvoker(StepsWidgetData data, Context context, StepsWidgetColors colors, float widthDp) {
		selector=0;
		this.data = data;
		this.context = context;
		this.colors = colors;
		this.widthDp = widthDp;
	}
	/**
	 * Swapping context and colours is what selects the card body, so a call site that reorders
	 * these two arguments changes which content is rendered.
	 */
	public SmallWidgetInvoker(StepsWidgetData data, StepsWidgetColors colors, Context context, float widthDp) {
		selector=1;
		this.data = data;
		this.colors = colors;
		this.context = context;
		this.widthDp = widthDp;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		switch(selector){
			case 0:
				// Both targets receive the same arguments in the same order; only the method
				// differs.
				return StepsSmallWidget.invokeSummary(data, context, colors, widthDp, (Composer) $composer, ((Integer) $changed).intValue());
			default:
				return StepsSmallWidget.invokeCardBody(data, context, colors, widthDp, (Composer) $composer, ((Integer) $changed).intValue());
		}
	}
}
