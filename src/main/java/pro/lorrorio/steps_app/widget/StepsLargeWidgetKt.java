/*
 * Holds two large-widget layout values: a tick segment count of 26 and a content padding of 10.
 */
package pro.lorrorio.steps_app.widget;

public final class StepsLargeWidgetKt {
    private static final int LargeTickSegments = 26;
    static final float ContentPadding = (float)10;
}
