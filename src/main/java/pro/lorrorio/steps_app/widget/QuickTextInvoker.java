package pro.lorrorio.steps_app.widget;

import android.content.Context;

import d7.f_2;

import flow.k_2;

import u1.i_2;

/**
 * The overload picks selector. In the Context form, label holds the Context, which is why it is
 * typed Object.
 */
public final class QuickTextInvoker implements f_2 {
	public final int selector;
	public final int index;
	public final Object label;
	public final StepsWidgetColors colors;
	public QuickTextInvoker(int index, String label, StepsWidgetColors colors) {
		this.selector=0;
		this.index = index;
		this.label = label;
		this.colors = colors;
	}

	public QuickTextInvoker(Context context, StepsWidgetColors colors, int index) {
		this.selector=1;
		this.label=context;
		this.colors=colors;
		this.index=index;
	}

	@Override
	public final Object b(Object $this$Column, Object $composer, Object $changed) {
		switch(selector){
			case 0:
				return StepsQuickActionsWidget.quickActionIconBody(index,(String)label,colors,(i_2)$this$Column,(k_2)$composer,((Integer) $changed).intValue());
			default:
				// Both branches cast the scope to i_2.
				return TodaySummaryKt.drawNoPermissionBody((Context)label,colors,index,(i_2)$this$Column,(k_2)$composer,((Integer) $changed).intValue());
		}
	}
}
