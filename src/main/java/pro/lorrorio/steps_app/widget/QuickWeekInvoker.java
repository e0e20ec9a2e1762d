/*
 * Wraps either one quick-action segment or the week widget's row of bars as a two-argument
 * Composer function. Each constructor stores its receiver, context, colours, one int and a changed
 * value. It puts its three remaining arguments in the generic first, second and third fields.
 * invoke casts these back according to the selector that constructor set.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;
import androidx.glance.appwidget.GlanceAppWidget;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import java.util.List;





/**
 * first, second and third hold the label, uri and modifier when built for quick actions (selector
 * 0), and the values, labels and dates lists in the week form (selector 1).
 */
public final class QuickWeekInvoker implements Function2 {
	/**
	 * changed is captured at construction and forwarded just before the Composer, ahead of the
	 * flag that invoke unboxes from its second argument.
	 */
	public final int selector,changed;
	public final Object first, second, third;
	/**
	 * Holds the icon in the quick-action form and the target in the week form. It is placed right
	 * after colours in the first call and right after the dates list in the second.
	 */
	public final int iconOrTarget;
	public final Context context;
	public final StepsWidgetColors colors;
	/**
	 * Stored as the common GlanceAppWidget supertype so that both receivers fit; invoke narrows it
	 * to StepsQuickActionsWidget or StepsWeekWidget.
	 */
	public final GlanceAppWidget widget;

	public QuickWeekInvoker(StepsQuickActionsWidget receiver, Context context, StepsWidgetColors colors, int icon, String label, String uri, GlanceModifier modifier, int changed) {
		this.selector=0;
		this.widget = receiver;
		this.context = context;
		this.colors = colors;
		this.iconOrTarget = icon;
		this.first = label;
		this.second = uri;
		this.third = modifier;
		this.changed = changed;
	}

	public QuickWeekInvoker(StepsWeekWidget receiver, Context context, List values, List labels, List dates, int target, StepsWidgetColors colors, int changed) {
		this.selector=1;
		this.widget = receiver;
		this.context = context;
		this.first=values;
		this.second=labels;
		this.third=dates;
		this.iconOrTarget = target;
		this.colors = colors;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		switch(selector){
			case 0:
				// The String and GlanceModifier casts undo the Object typing of first, second and
				// third. The Context field needs no real cast.
				return StepsQuickActionsWidget.quickActionSegmentBody(
						(StepsQuickActionsWidget)widget,
						(Context)context,
						colors,
						iconOrTarget,
						(String)first,
						(String)second,
						(GlanceModifier)third,
						changed,
						(Composer)$composer,
						((Integer) $changed).intValue());
			default:
				// The lists reach renderBarsRow in constructor order: values, labels, dates.
				return StepsWeekWidget.renderBarsRow(
						(StepsWeekWidget)widget,
						(Context)context,
						(List)first,
						(List)second,
						(List)third,
						iconOrTarget,
						colors,
						changed,
						(Composer)$composer,
						((Integer) $changed).intValue());
		}
	}
}
