/*
 * Packs two different three-argument content lambdas into one class: a metric tile built from two
 * strings, or the quick-actions body built from a widget and a context. The constructor that is
 * chosen fixes which one runs, and invoke casts the shared fields back to the types that
 * constructor stored.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;
import androidx.glance.layout.RowScope;
import kotlin.jvm.functions.Function3;

import android.content.Context;





public final class QuickActionsInvoker implements Function3 {
	public final int selector;
	/**
	 * Holds the first string in the tile form and the StepsQuickActionsWidget in the actions form.
	 */
	public final Object primary;
	public final StepsWidgetColors colors;
	/**
	 * Holds the second string in the tile form and the Context in the actions form.
	 */
	public final Object secondary;
	public QuickActionsInvoker(String primary, StepsWidgetColors colors, String secondary) {
		selector=0;
		this.primary = primary;
		this.colors = colors;
		this.secondary = secondary;
	}
	/**
	 * The two constructors differ in parameter types, so overload resolution at the call site
	 * alone picks the selector.
	 */
	public QuickActionsInvoker(StepsQuickActionsWidget widget, Context context, StepsWidgetColors colors) {
		selector=1;
		this.primary=widget;
		this.secondary=context;
		this.colors = colors;
	}

	@Override
	public final Object invoke(Object scope, Object $composer, Object $changed) {
		switch(selector){
			case 0:
				// Selector 0 casts the scope to ColumnScope; selector 1 casts it to RowScope.
				return StepsMediumWidgetKt.metricTileContent((String)primary,this.colors,(String)secondary,(ColumnScope)scope,(Composer)$composer,((Integer) $changed).intValue());
			default:
				return StepsQuickActionsWidget.contentActionsBody((StepsQuickActionsWidget)primary,(Context)secondary,this.colors,(RowScope)scope,(Composer)$composer,((Integer) $changed).intValue());
		}
	}
}
