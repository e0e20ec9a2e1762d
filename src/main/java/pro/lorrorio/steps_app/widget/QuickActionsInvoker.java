package pro.lorrorio.steps_app.widget;

import android.content.Context;

import d7.f_2;

import flow.k_2;

import u1.i_2;

import u1.u_2;

/**
 * The overload picks selector: two strings give 0 (metric tile content), and a widget plus a
 * context give 1. primary and secondary are untyped so they can hold either pair.
 */
public final class QuickActionsInvoker implements f_2 {
	public final int selector;
	public final Object primary;
	public final StepsWidgetColors colors;
	public final Object secondary;
	public QuickActionsInvoker(String primary, StepsWidgetColors colors, String secondary) {
		selector=0;
		this.primary = primary;
		this.colors = colors;
		this.secondary = secondary;
	}
	public QuickActionsInvoker(StepsQuickActionsWidget widget, Context context, StepsWidgetColors colors) {
		selector=1;
		this.primary=widget;
		this.secondary=context;
		this.colors = colors;
	}

	@Override
	public final Object b(Object $this$Column, Object $composer, Object $changed) {
		switch(selector){
			case 0:
				// Selector 0 casts the scope to i_2; selector 1 casts it to u_2.
				return StepsMediumWidgetKt.metricTileContent((String)primary,this.colors,(String)secondary,(i_2)$this$Column,(k_2)$composer,((Integer) $changed).intValue());
			default:
				return StepsQuickActionsWidget.contentActionsBody((StepsQuickActionsWidget)primary,(Context)secondary,this.colors,(u_2)$this$Column,(k_2)$composer,((Integer) $changed).intValue());
		}
	}
}
