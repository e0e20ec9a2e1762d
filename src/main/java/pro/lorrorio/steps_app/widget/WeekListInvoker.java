/*
 * Acts as a column-scoped content lambda for the week widget. It captures the widget, context,
 * data, colours and the lists of counts, labels and dates. On invoke it forwards them with the
 * caller's ColumnScope, Composer and changed flag to StepsWeekWidget.renderWeekColumn.
 */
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
	public final List counts;
	public final List labels;
	public final List dates;
	/**
	 * Takes the same parameters in the same order as WeekInvoker's constructor, but the target
	 * here expects the widget, context, data and colours before the three lists.
	 */
	public WeekListInvoker(Context context, List counts, List labels, List dates, StepsWeekWidget receiver, StepsWidgetColors colors, StepsWidgetData data) {
		this.widget = receiver;
		this.context = context;
		this.data = data;
		this.colors = colors;
		this.counts = counts;
		this.labels = labels;
		this.dates = dates;
	}

	@Override
	public final Object invoke(Object scope, Object $composer, Object $changed) {
		return StepsWeekWidget.renderWeekColumn(
				this.widget,
				this.context,
				this.data,
				this.colors,
				this.counts,
				this.labels,
				this.dates,
				(ColumnScope) scope,
				(Composer) $composer,
				((Integer) $changed).intValue());
	}
}
