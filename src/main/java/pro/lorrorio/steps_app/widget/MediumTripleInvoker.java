package pro.lorrorio.steps_app.widget;

import android.content.Context;

import d7.f_2;

import flow.k_2;

import u1.i_2;

import u1.u_2;

/**
 * b's first argument is cast to u_2 for selector 0 and to i_2 otherwise, so callers must supply
 * the scope type each slot expects.
 */
public final class MediumTripleInvoker implements f_2 {
	public final int selector;
	public final Context context;
	public final StepsWidgetData data;
	public final StepsWidgetColors colors;
	public final StepsMediumWidget widget;

	public MediumTripleInvoker(StepsMediumWidget receiver, Context context, StepsWidgetData data, StepsWidgetColors colors, int selector) {
		this.selector=selector;
		this.widget = receiver;
		this.context = context;
		this.data = data;
		this.colors = colors;
	}

	@Override
	public final Object b(Object $this$Row, Object $composer, Object $changed) {
		switch(selector) {
			case 0:
				return StepsMediumWidget.stepsRowContent(
						(StepsMediumWidget)this.widget,
						this.context,
						this.data,
						this.colors,
						(u_2)$this$Row,
						(k_2) $composer,
						((Integer) $changed).intValue());
			// todayColumnSlot and yesterdayComparisonSlot take the same argument list and differ
			// only by selector.
			case 1:
				return  StepsMediumWidget.todayColumnSlot(
						(StepsMediumWidget)this.widget,
						this.context,
						this.data,
						this.colors,
						(i_2)$this$Row,
						(k_2) $composer,
						((Integer) $changed).intValue());
			default:
				return  StepsMediumWidget.yesterdayComparisonSlot(
						(StepsMediumWidget)this.widget,
						this.context,
						this.data,
						this.colors,
						(i_2)$this$Row,
						(k_2) $composer,
						((Integer) $changed).intValue());
		}
	}
}
