package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;



public final class WeekFloatInvoker implements Function2 {
	public final float scale;
	public final long timestamp;
	public final int selector;
	public WeekFloatInvoker(float scale, long timestamp, int selector) {
		this.selector=selector;
		this.scale = scale;
		this.timestamp = timestamp;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// Selector 0 draws the medium comparison bar fill. Any other value draws the week bar fill
		// with the same scale and timestamp.
		switch(selector){
			case 0:
				return StepsMediumWidget.drawComparisonBarFill(scale,timestamp,(Composer)composer,((Integer) changed).intValue());
			default:
				return StepsWeekWidget.renderBarFill(scale,timestamp,(Composer)composer,((Integer) changed).intValue());

		}

	}
}
