/*
 * Serves as a column-scoped content lambda for either a quick-action icon with its label or the
 * no-permission summary, and the constructor picks which by setting the selector. The two forms
 * share the same fields, so each field's type depends on the selector.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;
import kotlin.jvm.functions.Function3;

import android.content.Context;




public final class QuickTextInvoker implements Function3 {
	public final int selector;
	/**
	 * Holds an icon value in form 0 and a segment count in form 1; invoke passes it as the int
	 * argument in both cases.
	 */
	public final int iconOrSegmentCount;
	/**
	 * Holds a String label in form 0 and the Context in form 1.
	 */
	public final Object label;
	public final StepsWidgetColors colors;
	public QuickTextInvoker(int icon, String label, StepsWidgetColors colors) {
		this.selector=0;
		this.iconOrSegmentCount = icon;
		this.label = label;
		this.colors = colors;
	}

	/**
	 * The context comes first and the int last here, the reverse of the icon constructor's layout.
	 */
	public QuickTextInvoker(Context context, StepsWidgetColors colors, int segmentCount) {
		this.selector=1;
		this.label=context;
		this.colors=colors;
		this.iconOrSegmentCount=segmentCount;
	}

	@Override
	public final Object invoke(Object scope, Object $composer, Object $changed) {
		switch(selector){
			case 0:
				return StepsQuickActionsWidget.quickActionIconBody(iconOrSegmentCount,(String)label,colors,(ColumnScope)scope,(Composer)$composer,((Integer) $changed).intValue());
			default:
				// Both branches cast the scope to ColumnScope.
				return TodaySummaryKt.noPermissionSummaryContent((Context)label,colors,iconOrSegmentCount,(ColumnScope)scope,(Composer)$composer,((Integer) $changed).intValue());
		}
	}
}
