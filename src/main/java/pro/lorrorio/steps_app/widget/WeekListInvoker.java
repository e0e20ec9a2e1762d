package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;
import kotlin.jvm.functions.Function3;

import android.content.Context;

import java.util.List;




public final class WeekListInvoker implements Function3 {
	public final StepsWeekWidget widget;
	public final Context context;
	public final StepsWidgetData data;
	public final StepsWidgetColors colors;
	public final List firstList;
	public final List secondList;
	public final List thirdList;
	/**
	 * weekDays, barValues and barColors are stored as firstList, secondList and thirdList.
	 * WeekInvoker stores the same lists in a different order, so field mappings cannot be copied
	 * between the two.
	 */
	public WeekListInvoker(Context context, List weekDays, List barValues, List barColors, StepsWeekWidget receiver, StepsWidgetColors colors, StepsWidgetData data) {
		this.widget = receiver;
		this.context = context;
		this.data = data;
		this.colors = colors;
		this.firstList = weekDays;
		this.secondList = barValues;
		this.thirdList = barColors;
	}

	@Override
	public final Object invoke(Object scope, Object $composer, Object $changed) {
		return StepsWeekWidget.renderWeekColumn(
				this.widget,
				this.context,
				this.data,
				this.colors,
				this.firstList,
				this.secondList,
				this.thirdList,
				(ColumnScope) scope,
				(Composer) $composer,
				((Integer) $changed).intValue());
	}
}
