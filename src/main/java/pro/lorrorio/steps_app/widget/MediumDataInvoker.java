/*
 * Binds a medium widget, context, data, colours and a changed value, and on invoke passes them
 * unchanged to one of three StepsMediumWidget recompose methods chosen by the selector given at
 * construction.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import android.content.Context;



public final class MediumDataInvoker implements Function2 {
	/**
	 * 0 picks the today column and 1 the yesterday comparison; any other value, negative ones
	 * included, picks the alternate comparison.
	 */
	public final int selector;
	public final int changed;
	public final Context context;
	public final StepsWidgetData data;
	public final StepsWidgetColors colors;
	public final StepsMediumWidget widget;

	/**
	 * changed is forwarded as it is to every branch. Only selector decides which medium column is
	 * drawn.
	 */
	public MediumDataInvoker(StepsMediumWidget receiver, Context context, StepsWidgetData data, StepsWidgetColors colors, int changed, int selector) {
		this.selector=selector;
		this.widget = receiver;
		this.context = context;
		this.data = data;
		this.colors = colors;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		switch(selector) {
			case 0:
				// invoke's own arguments go last: the Composer is cast from the first and the int
				// is unboxed from the second, which throws if that argument is null or not an
				// Integer.
				return StepsMediumWidget.recomposeTodayColumn((StepsMediumWidget)this.widget,context,data,colors,changed,(Composer)$composer,((Integer) $changed).intValue());
			case 1:
				return StepsMediumWidget.recomposeYesterdayComparison((StepsMediumWidget)this.widget,context,data,colors,changed,(Composer)$composer,((Integer) $changed).intValue());
			default:
				return StepsMediumWidget.recomposeYesterdayComparisonAlt((StepsMediumWidget)this.widget,context,data,colors,changed,(Composer)$composer,((Integer) $changed).intValue());
		}
	}
}
