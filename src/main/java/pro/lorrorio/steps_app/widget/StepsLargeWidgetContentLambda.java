package pro.lorrorio.steps_app.widget;

import android.content.Context;

import flow.k_2;

/**
 * b casts the scope to u1.i_2 and unboxes the third argument as an Integer, so any other type, or
 * a null, throws.
 */
public final class StepsLargeWidgetContentLambda implements d7.f_2 {
    public final StepsWidgetData data;
    public final Context context;
    public final StepsWidgetColors colors;
    public final float sizeDp;
    public final StepsLargeWidget widget;

    /**
     * The constructor order (sizeDp, context, widget, colors, data) differs from the field order.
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
    public final Object b(Object scopeObject, Object composerObject, Object changedObject) {
        u1.i_2 columnScope = (u1.i_2) scopeObject;
        k_2 composer = (k_2) composerObject;
        int changed = (Integer) changedObject;
        return StepsLargeWidget.columnContent(data, context, colors, sizeDp, widget, columnScope, composer, changed);
    }
}
