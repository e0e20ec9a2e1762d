/*
 * Gives the six widget classes handled here one shared two-argument entry point for their Glance
 * content. The constructor captures the receiver and context. invoke then picks the matching
 * class's provide or root method by selector and passes only the receiver, the context and its own
 * two arguments.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.appwidget.GlanceAppWidget;
import kotlin.jvm.functions.Function2;

import android.content.Context;




public final class WidgetClickInvoker implements Function2 {
	/**
	 * Mapping: 0 large, 1 medium, 2 quick actions, 3 small, 4 streak. Any other value, negative
	 * ones included, reaches the week branch; for example, a StepsWeekWidget built with selector 7
	 * still renders through renderGlanceRoot.
	 */
	public final int selector;
	public final Context context;
	public final GlanceAppWidget widget;
	/**
	 * Unlike WidgetDispatchInvoker, this class captures no changed value.
	 */
	public WidgetClickInvoker(GlanceAppWidget receiver, Context context, int selector) {
		this.widget = receiver;
		this.context=context;
		this.selector=selector;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// The receiver is stored as GlanceAppWidget and narrowed here, so a mismatched selector fails only
		// when invoke runs.
		switch(selector) {
			case 0:
				return StepsLargeWidget.provideGlanceBody(
						(StepsLargeWidget) this.widget,
						this.context,
						(Composer) $composer,
						((Integer) $changed).intValue());
			case 1:
				return StepsMediumWidget.provideGlanceContent(
						(StepsMediumWidget) this.widget,
						this.context,
						(Composer) $composer,
						((Integer) $changed).intValue());
			case 2:
				return StepsQuickActionsWidget.provideGlanceBody(
						(StepsQuickActionsWidget) this.widget,
						this.context,
						(Composer) $composer,
						((Integer) $changed).intValue());
			case 3:
				return StepsSmallWidget.invokeProvideGlance(
						(StepsSmallWidget) this.widget,
						this.context,
						(Composer) $composer,
						((Integer) $changed).intValue());
			case 4:
				return StepsStreakWidget.invokeProvideGlance(
						(StepsStreakWidget) this.widget,
						this.context,
						(Composer) $composer,
						((Integer) $changed).intValue());
			default:
				return StepsWeekWidget.renderGlanceRoot(
						(StepsWeekWidget) this.widget,
						this.context,
						(Composer) $composer,
						((Integer) $changed).intValue());
		}
	}
}
