package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;
import androidx.glance.appwidget.GlanceAppWidget;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import java.util.List;





/**
 * Despite their names, firstList, secondList and thirdList hold label, description and modifier
 * when built for quick actions (selector 0). Only the week form (selector 1) stores lists.
 */
public final class QuickWeekInvoker implements Function2 {
	public final int selector,count;
	public final Object firstList, secondList, thirdList;
	public final int size;
	public final Context context;
	public final StepsWidgetColors colors;
	public final GlanceAppWidget widget;

	/**
	 * index is stored in count in both forms.
	 */
	public QuickWeekInvoker(StepsQuickActionsWidget receiver, Context context, StepsWidgetColors colors, int size, String label, String description, GlanceModifier modifier, int index) {
		this.selector=0;
		this.widget = receiver;
		this.context = context;
		this.colors = colors;
		this.size = size;
		this.firstList = label;
		this.secondList = description;
		this.thirdList = modifier;
		this.count = index;
	}

	public QuickWeekInvoker(StepsWeekWidget receiver, Context context, List entryList, List healthManagerList,List iconName ,  int size, StepsWidgetColors colors, int index) {
		this.selector=1;
		this.widget = receiver;
		this.context = context;
		this.firstList=entryList;
		this.secondList=healthManagerList;
		this.thirdList=iconName;
		this.size = size;
		this.colors = colors;
		this.count = index;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		switch(selector){
			case 0:
				return StepsQuickActionsWidget.quickActionSegmentBody(
						(StepsQuickActionsWidget)widget,
						(Context)context,
						colors,
						size,
						(String)firstList,
						(String)secondList,
						(GlanceModifier)thirdList,
						count,
						(Composer)$composer,
						((Integer) $changed).intValue());
			default:
				// The lists reach renderBarsRow in constructor order: entryList,
				// healthManagerList, iconName.
				return StepsWeekWidget.renderBarsRow(
						(StepsWeekWidget)widget,
						(Context)context,
						(List)firstList,
						(List)secondList,
						(List)thirdList,
						size,
						colors,
						count,
						(Composer)$composer,
						((Integer) $changed).intValue());
		}
	}
}
