/*
 * Adapts the Function3 content callback of Glance rows and columns to the static content methods
 * of the large, streak and week widgets. Each instance stores a context, colours and widget data
 * plus a variant fixed at construction. invoke casts the scope, unboxes the changed flags and
 * forwards them, with the stored values, to the method the variant selects. The four-argument
 * constructor takes the variant explicitly, while the three-argument constructors differ only in
 * parameter order, and each sets a fixed variant.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;
import androidx.glance.layout.RowScope;
import kotlin.jvm.functions.Function3;

import android.content.Context;


/** Row or column content of the large, streak and week widgets, selected by {@code variant}. */
public final class WidgetScopeContentLambda implements Function3 {
    /**
     * Variants map as 0 large row, 1 streak row, 2 streak column, 3 week row, and anything else
     * week column. Rows need a RowScope scope and columns a ColumnScope, and a mismatch throws on the
     * cast.
     */
    public final int variant;
    public final StepsWidgetData data;
    public final StepsWidgetColors colors;
    public final Context context;

    /**
     * The order (context, colors, data) sets variant 4, which falls to the default branch, the
     * week column.
     */
    public WidgetScopeContentLambda(Context context, StepsWidgetColors colors, StepsWidgetData data) {
        variant = 4;
        this.context = context;
        this.colors = colors;
        this.data = data;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        switch (variant) {
            case 0:
                {
                    RowScope rowScope = (RowScope) scopeObject;
                    Composer composer = (Composer) composerObject;
                    // changed is unboxed from an Integer, so a null or non-Integer third argument
                    // throws here.
                    int changed = (Integer) changedObject;
                    return StepsLargeWidget.rowContent(context, data, colors, rowScope, composer, changed);
                }
            case 1:
                {
                    RowScope rowScope = (RowScope) scopeObject;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return StepsStreakWidget.rowContent(context, data, colors, rowScope, composer, changed);
                }
            case 2:
                {
                    ColumnScope columnScope = (ColumnScope) scopeObject;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // Column variants pass colors before data and row variants pass data before
                    // colors, matching each widget method's own parameter order.
                    return StepsStreakWidget.columnContent(context, colors, data, columnScope, composer, changed);
                }
            case 3:
                {
                    RowScope rowScope = (RowScope) scopeObject;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return StepsWeekWidget.rowContent(context, data, colors, rowScope, composer, changed);
                }
            default:
                {
                    ColumnScope columnScope = (ColumnScope) scopeObject;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // Reached for variant 4 and for any value other than 0 to 3.
                    return StepsWeekWidget.columnContent(context, colors, data, columnScope, composer, changed);
                }
        }
    }

    /**
     * Any variant outside 0 to 3 behaves like 4.
     */
    public WidgetScopeContentLambda(int variant, Context context, StepsWidgetColors colors, StepsWidgetData data) {
        this.variant = variant;
        this.data = data;
        this.colors = colors;
        this.context = context;
    }

    /**
     * The order (context, data, colors) sets variant 0, the large widget's row content.
     */
    public WidgetScopeContentLambda(Context context, StepsWidgetData data, StepsWidgetColors colors) {
        variant = 0;
        this.context = context;
        this.data = data;
        this.colors = colors;
    }

    /**
     * The order (colors, context, data) sets variant 1, the streak widget's row content.
     */
    public WidgetScopeContentLambda(StepsWidgetColors colors, Context context, StepsWidgetData data) {
        variant = 1;
        this.colors = colors;
        this.context = context;
        this.data = data;
    }
}
