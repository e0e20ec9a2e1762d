package pro.lorrorio.steps_app.widget;

import d7.f_2;

import flow.k_2;

import u1.u_2;

public final class MediumColorInvoker implements f_2 {
	public final StepsMediumWidget widget;
	public final int paddingStart;
	public final int paddingTop;
	public final int paddingEnd;
	public final StepsWidgetColors colors;
	public final int paddingBottom;
	public MediumColorInvoker(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom, StepsMediumWidget receiver, StepsWidgetColors colors) {
		this.widget = receiver;
		this.paddingStart = paddingStart;
		this.paddingTop = paddingTop;
		this.paddingEnd = paddingEnd;
		this.colors = colors;
		this.paddingBottom = paddingBottom;
	}

	@Override
	public final Object b(Object $this$Column, Object $composer, Object $changed) {
		// Here colors sits between paddingTop and paddingEnd, which differs from both the
		// constructor order and MediumSizeInvoker. $this$Column must be castable to u_2.
		return StepsMediumWidget.comparisonBarsSlot(this.widget,
				this.paddingStart,
				this.paddingTop,
				this.colors,
				this.paddingEnd,
				this.paddingBottom,
				(u_2) $this$Column,
				(k_2) $composer,
				((Integer) $changed).intValue());
	}
}
