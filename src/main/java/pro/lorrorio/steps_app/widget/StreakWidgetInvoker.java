/*
 * Binds the context, colours and widget data and forwards them, with invoke's Composer and changed
 * flag, to StepsStreakWidget.invokeCardBody.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import android.content.Context;



public final class StreakWidgetInvoker implements Function2 {
	public final StepsWidgetData data;
	public final Context context;
	public final StepsWidgetColors colors;

	public StreakWidgetInvoker(Context context, StepsWidgetColors colors, StepsWidgetData data) {
		this.data = data;
		this.colors = colors;
		this.context = context;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// Data goes first and colours before context here, unlike the constructor's order of
		// context, colours, data.
		return StepsStreakWidget.invokeCardBody(data, colors, context, (Composer) $composer, ((Integer) $changed).intValue());
	}
}
