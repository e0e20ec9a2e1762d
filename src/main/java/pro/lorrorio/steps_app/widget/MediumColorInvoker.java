package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.RowScope;
import kotlin.jvm.functions.Function3;




public final class MediumColorInvoker implements Function3 {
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
	public final Object invoke(Object scope, Object $composer, Object $changed) {
		// Here colors sits between paddingTop and paddingEnd, which differs from both the
		// constructor order and MediumSizeInvoker. scope must be castable to RowScope.
		return StepsMediumWidget.comparisonBarsSlot(this.widget,
				this.paddingStart,
				this.paddingTop,
				this.colors,
				this.paddingEnd,
				this.paddingBottom,
				(RowScope) scope,
				(Composer) $composer,
				((Integer) $changed).intValue());
	}
}
