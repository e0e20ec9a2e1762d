/*
 * Wraps the five values that StepsLargeWidget.columnContent needs in a Function3, so a Glance
 * column can call it as its content. invoke adds the column scope, composer and changed flags
 * supplied by the caller to the stored values.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;
import kotlin.jvm.functions.Function3;

import android.content.Context;


/**
 * invoke casts the scope to ColumnScope and unboxes the third argument as an Integer, so any other type, or
 * a null, throws.
 */
public final class StepsLargeWidgetContentLambda implements Function3 {
    public final StepsWidgetData data;
    public final Context context;
    public final StepsWidgetColors colors;
    public final float sizeDp;
    public final StepsLargeWidget widget;

    /**
     * The constructor order (sizeDp, context, widget, colors, data) differs from columnContent's
     * order (data, context, colors, sizeDp, widget), and invoke does the reordering. Check both
     * lists before changing either signature.
     */
    public StepsLargeWidgetContentLambda(float sizeDp, Context context, StepsLargeWidget widget,
            StepsWidgetColors colors, StepsWidgetData data) {
        this.data = data;
        this.context = context;
        this.colors = colors;
        this.sizeDp = sizeDp;
        this.widget = widget;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        ColumnScope columnScope = (ColumnScope) scopeObject;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        return StepsLargeWidget.columnContent(data, context, colors, sizeDp, widget, columnScope, composer, changed);
    }
}
