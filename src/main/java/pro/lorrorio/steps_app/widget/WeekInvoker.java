/*
 * Holds the week's count, label and date lists with the widget, data, colours and context. On
 * invoke it passes all seven to StepsWeekWidget.renderContentBody together with the Composer and
 * the unboxed changed flag.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import java.util.List;



public final class WeekInvoker implements Function2 {
	/**
	 * The lists are kept as the references passed in, and nothing here checks that their sizes
	 * agree.
	 */
	public final List counts;
	public final List labels;
	public final StepsWidgetData data;
	public final StepsWidgetColors colors;
	public final Context context;
	public final StepsWeekWidget widget;
	public final List dates;
	/**
	 * renderContentBody receives counts and labels first, and dates last.
	 */
	public WeekInvoker(Context context, List counts, List labels, List dates, StepsWeekWidget receiver, StepsWidgetColors colors, StepsWidgetData data) {
		this.counts = counts;
		this.labels = labels;
		this.data = data;
		this.colors = colors;
		this.context = context;
		this.widget = receiver;
		this.dates = dates;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// The receiver widget sits sixth, after context, instead of first as in the other
		// StepsWeekWidget calls here that take a widget.
		return StepsWeekWidget.renderContentBody(
				this.counts,
				this.labels,
				this.data,
				this.colors,
				this.context,
				this.widget,
				this.dates,
				(Composer) $composer,
				((Integer) $changed).intValue());
	}
}
