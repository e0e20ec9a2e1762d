/*
 * Serves as the three-argument content lambda for medium-widget slots. It captures the widget,
 * context, data and colours once, and on each invoke forwards them with the caller's layout scope,
 * Composer and changed flag to one of three StepsMediumWidget slot methods.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;
import androidx.glance.layout.RowScope;
import kotlin.jvm.functions.Function3;

import android.content.Context;





/**
 * invoke's first argument is cast to RowScope for selector 0 and to ColumnScope otherwise, so callers must supply
 * the scope type each slot expects.
 */
public final class MediumTripleInvoker implements Function3 {
	/**
	 * 0 selects the steps row and 1 the today column; nothing checks the range, so any other value
	 * lands on the yesterday comparison slot.
	 */
	public final int selector;
	public final Context context;
	public final StepsWidgetData data;
	public final StepsWidgetColors colors;
	public final StepsMediumWidget widget;

	/**
	 * Unlike the other medium invokers, this one captures no changed value, so only the one passed
	 * to invoke is forwarded.
	 */
	public MediumTripleInvoker(StepsMediumWidget receiver, Context context, StepsWidgetData data, StepsWidgetColors colors, int selector) {
		this.selector=selector;
		this.widget = receiver;
		this.context = context;
		this.data = data;
		this.colors = colors;
	}

	@Override
	public final Object invoke(Object scope, Object $composer, Object $changed) {
		switch(selector) {
			case 0:
				return StepsMediumWidget.stepsRowContent(
						(StepsMediumWidget)this.widget,
						this.context,
						this.data,
						this.colors,
						(RowScope)scope,
						(Composer) $composer,
						((Integer) $changed).intValue());
			case 1:
				return  StepsMediumWidget.todayColumnSlot(
						(StepsMediumWidget)this.widget,
						this.context,
						this.data,
						this.colors,
						(ColumnScope)scope,
						(Composer) $composer,
						((Integer) $changed).intValue());
			default:
				return  StepsMediumWidget.yesterdayComparisonSlot(
						(StepsMediumWidget)this.widget,
						this.context,
						this.data,
						this.colors,
						(ColumnScope)scope,
						(Composer) $composer,
						((Integer) $changed).intValue());
		}
	}
}
