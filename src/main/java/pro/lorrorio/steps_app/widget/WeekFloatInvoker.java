package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;



public final class WeekFloatInvoker implements Function2 {
	public final float fraction;
	public final long color;
	public final int selector;
	public WeekFloatInvoker(float fraction, long color, int selector) {
		this.selector=selector;
		this.fraction = fraction;
		this.color = color;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// Selector 0 draws the medium comparison bar fill. Any other value draws the week bar fill
		// with the same fraction and colour.
		switch(selector){
			case 0:
				return StepsMediumWidget.drawComparisonBarFill(fraction,color,(Composer)composer,((Integer) changed).intValue());
			default:
				return StepsWeekWidget.renderBarFill(fraction,color,(Composer)composer,((Integer) changed).intValue());

		}

	}
}
