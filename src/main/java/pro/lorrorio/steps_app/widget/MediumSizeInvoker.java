package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;



public final class MediumSizeInvoker implements Function2 {
	public final StepsMediumWidget widget;
	public final int today;
	public final int yesterday;
	public final int goal;
	public final StepsWidgetColors colors;
	public final int changed;
	public MediumSizeInvoker(int today, int yesterday, int goal, int changed, StepsMediumWidget receiver, StepsWidgetColors colors) {
		this.widget = receiver;
		this.today = today;
		this.yesterday = yesterday;
		this.goal = goal;
		this.colors = colors;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// colors goes between goal and changed, unlike the constructor order. MediumColorInvoker
		// places it after max instead, so check each target's signature.
		return StepsMediumWidget.recomposeComparisonBars(
				this.widget,
				this.today,
				this.yesterday,
				this.goal,
				this.colors,
				this.changed,
				(Composer) $composer,
				((Integer) $changed).intValue());
	}
}
