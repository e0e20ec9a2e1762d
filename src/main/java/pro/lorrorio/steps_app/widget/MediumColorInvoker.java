package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.RowScope;
import kotlin.jvm.functions.Function3;




public final class MediumColorInvoker implements Function3 {
	public final StepsMediumWidget widget;
	public final int yesterday;
	public final int max;
	public final int today;
	public final StepsWidgetColors colors;
	public final int goal;
	public MediumColorInvoker(int yesterday, int max, int today, int goal, StepsMediumWidget receiver, StepsWidgetColors colors) {
		this.widget = receiver;
		this.yesterday = yesterday;
		this.max = max;
		this.today = today;
		this.colors = colors;
		this.goal = goal;
	}

	@Override
	public final Object invoke(Object scope, Object $composer, Object $changed) {
		// Here colors sits between max and today, which differs from both the constructor order
		// and MediumSizeInvoker. scope must be castable to RowScope.
		return StepsMediumWidget.comparisonBarsSlot(this.widget,
				this.yesterday,
				this.max,
				this.colors,
				this.today,
				this.goal,
				(RowScope) scope,
				(Composer) $composer,
				((Integer) $changed).intValue());
	}
}
