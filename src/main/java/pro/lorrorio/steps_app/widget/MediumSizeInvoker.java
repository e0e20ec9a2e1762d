package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;



public final class MediumSizeInvoker implements Function2 {
	public final StepsMediumWidget widget;
	public final int paddingStart;
	public final int paddingTop;
	public final int paddingEnd;
	public final StepsWidgetColors colors;
	public final int paddingBottom;
	public MediumSizeInvoker(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom, StepsMediumWidget receiver, StepsWidgetColors colors) {
		this.widget = receiver;
		this.paddingStart = paddingStart;
		this.paddingTop = paddingTop;
		this.paddingEnd = paddingEnd;
		this.colors = colors;
		this.paddingBottom = paddingBottom;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// colors goes between paddingEnd and paddingBottom, unlike the constructor order.
		// MediumColorInvoker places it after paddingTop instead, so check each target's signature.
		return StepsMediumWidget.recomposeComparisonBars(
				this.widget,
				this.paddingStart,
				this.paddingTop,
				this.paddingEnd,
				this.colors,
				this.paddingBottom,
				(Composer) $composer,
				((Integer) $changed).intValue());
	}
}
