/*
 * Wraps one of two medium-widget content calls as a Composer function. The constructor that is
 * used sets the selector, and the selector fixes which call invoke makes. The changed value
 * captured at construction is forwarded along with the one invoke receives.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import android.content.Context;



public final class MediumContextInvoker implements Function2 {
	public final int selector;
	public final Context context;
	public final int changed;
	/**
	 * Typed as Object because the first form stores the StepsMediumWidget here and the second form
	 * stores the StepsWidgetData; invoke casts it back according to the selector.
	 */
	public final Object data;
	public final StepsWidgetColors colors;

	public MediumContextInvoker(StepsMediumWidget widget, Context context, StepsWidgetColors colors, int changed) {
		selector=0;
		this.data=widget;
		this.context = context;
		this.colors = colors;
		this.changed = changed;
	}
	public MediumContextInvoker(int changed, Context context, StepsWidgetColors colors, StepsWidgetData data) {
		this.selector=1;
		this.context = context;
		this.colors = colors;
		this.changed = changed;
		this.data=data;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// Selector 0 comes only from the widget constructor, so the default branch always sees a
		// StepsWidgetData.
		switch(selector){
			case 0:
				return StepsMediumWidget.recomposeNoPermissionContent((StepsMediumWidget)this.data,this.context,this.colors,this.changed,(Composer)$composer,((Integer) $changed).intValue());
			default:
				return TodaySummaryKt.restartPercentOrCheckRow(this.context,(StepsWidgetData)this.data,this.colors,this.changed,(Composer)$composer,((Integer) $changed).intValue());
		}
	}
}
