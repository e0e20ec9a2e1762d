package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import java.util.List;



public final class WeekInvoker implements Function2 {
	public final List firstList;
	public final List secondList;
	public final StepsWidgetData data;
	public final StepsWidgetColors colors;
	public final Context context;
	public final StepsWeekWidget widget;
	public final List thirdList;
	/**
	 * Here firstList is barValues, secondList is barColors and thirdList is weekDays.
	 * renderContentBody receives them in that order, with weekDays last.
	 */
	public WeekInvoker(Context context, List barValues, List barColors, List weekDays, StepsWeekWidget receiver, StepsWidgetColors colors, StepsWidgetData data) {
		this.firstList = barValues;
		this.secondList = barColors;
		this.data = data;
		this.colors = colors;
		this.context = context;
		this.widget = receiver;
		this.thirdList = weekDays;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		return StepsWeekWidget.renderContentBody(
				this.firstList,
				this.secondList,
				this.data,
				this.colors,
				this.context,
				this.widget,
				this.thirdList,
				(Composer) $composer,
				((Integer) $changed).intValue());
	}
}
