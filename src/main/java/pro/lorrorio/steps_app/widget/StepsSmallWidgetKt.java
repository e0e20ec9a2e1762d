/*
 * Chooses the number font size from widget width in three steps: below 90 gives 22 sp, 90 up to
 * below 140 gives 28 sp, and 140 or more gives 34 sp.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.ui.unit.TextUnitKt;


public final class StepsSmallWidgetKt {public static final long numberFontSizeFor(float widthDp) {
        return Float.compare(widthDp, (float)90) < 0 ? TextUnitKt.getSp(22) : (Float.compare(widthDp, (float)140) < 0 ? TextUnitKt.getSp(28) : TextUnitKt.getSp(34));
    }
}
