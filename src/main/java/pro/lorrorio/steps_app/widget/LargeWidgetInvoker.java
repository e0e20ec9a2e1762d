package pro.lorrorio.steps_app.widget;

import android.content.Context;

import d7.e_2;

import flow.k_2;

public final class LargeWidgetInvoker implements e_2 {
	public final StepsLargeWidget widget;
	public final float scale;
	public final StepsWidgetData data;
	public final StepsWidgetColors colors;
	public final Context context;
	public LargeWidgetInvoker(float scale, Context context, StepsLargeWidget widget, StepsWidgetColors colors, StepsWidgetData dataCopy) {
		this.widget = widget;
		this.scale = scale;
		this.context = context;
		this.colors = colors;
		this.data = dataCopy;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// Arguments go in a different order from the constructor's. When editing, follow
		// contentSummaryBody's parameter order, not the field order.
		return StepsLargeWidget.contentSummaryBody(data, colors, context, scale, widget, (k_2) $composer, ((Integer) $changed).intValue());
	}
}
