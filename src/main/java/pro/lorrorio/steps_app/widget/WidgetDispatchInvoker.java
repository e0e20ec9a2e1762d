/*
 * Routes content composition for the six widget classes through one Function2. The constructor
 * captures a receiver, a context, a changed value and a selector. invoke narrows the receiver from
 * GlanceAppWidget and calls that class's content method with the context, the captured changed
 * value, the Composer and the unboxed changed flag.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.appwidget.GlanceAppWidget;
import kotlin.jvm.functions.Function2;

import android.content.Context;




public final class WidgetDispatchInvoker implements Function2 {
	/**
	 * Uses the same numbering as WidgetClickInvoker: 0 large, 1 medium, 2 quick actions, 3 small,
	 * 4 streak, and any other value week.
	 */
	public final int selector;
	public final Context context;
	public final int changed;
	public final GlanceAppWidget widget;

	public WidgetDispatchInvoker(GlanceAppWidget receiver, Context context, int changed, int selector) {
		this.selector=selector;
		this.widget = receiver;
		this.context = context;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// The receiver cast in each branch throws ClassCastException when the selector names a
		// different widget class from the one stored.
		switch (selector){
			case 0:
				return StepsLargeWidget.contentBody((StepsLargeWidget)widget,context, changed,(Composer)$composer, ((Integer) $changed).intValue());
			case 1:
				return StepsMediumWidget.recomposeContent((StepsMediumWidget)widget,context, changed, (Composer)$composer,((Integer) $changed).intValue());
			case 2:
				return StepsQuickActionsWidget.contentBody((StepsQuickActionsWidget)widget,context, changed,(Composer)$composer, ((Integer) $changed).intValue());
			case 3:
				return StepsSmallWidget.invokeContent((StepsSmallWidget)widget,context, changed,(Composer)$composer, ((Integer) $changed).intValue());
			case 4:
				return StepsStreakWidget.invokeContent((StepsStreakWidget)widget,context, changed,(Composer)$composer, ((Integer) $changed).intValue());
			default:
				return StepsWeekWidget.renderContent((StepsWeekWidget)widget,context,changed,(Composer)$composer,((Integer) $changed).intValue());
		}
	}
}
