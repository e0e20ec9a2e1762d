package pro.lorrorio.steps_app.widget;

import android.content.Context;

import d7.e_2;

import flow.k_2;

public final class StreakWidgetInvoker implements e_2 {
	public final StepsWidgetData data;
	public final Context context;
	public final StepsWidgetColors colors;

	public StreakWidgetInvoker(Context context, StepsWidgetColors colors, StepsWidgetData data) {
		this.data = data;
		this.colors = colors;
		this.context = context;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// invokeCardBody takes data, colors, context, an order that differs from the
		// constructor's.
		return StepsStreakWidget.invokeCardBody(data, colors, context, (k_2) $composer, ((Integer) $changed).intValue());
	}
}
