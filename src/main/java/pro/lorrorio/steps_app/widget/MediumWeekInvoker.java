/*
 * Holds only a context and colours and, when invoked with a Composer and a changed flag, calls a
 * not-enough-data renderer on either the medium widget or the week widget, chosen by the selector.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import android.content.Context;



public final class MediumWeekInvoker implements Function2 {
	public final int selector;
	public final Context context;
	public final StepsWidgetColors colors;
	public MediumWeekInvoker(Context context, StepsWidgetColors colors, int selector) {
		this.selector=selector;
		this.context = context;
		this.colors = colors;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// Only selector 0 goes to StepsMediumWidget; every other value goes to StepsWeekWidget.
		switch(selector) {
			case 0:
				return StepsMediumWidget.yesterdayNotEnoughDataContent(
						this.context,
						this.colors,
						(Composer) $composer,
						((Integer) $changed).intValue());
			default:
				return StepsWeekWidget.renderNotEnoughData(
						this.context,
						this.colors,
						(Composer) $composer,
						((Integer) $changed).intValue());
		}
	}
}
