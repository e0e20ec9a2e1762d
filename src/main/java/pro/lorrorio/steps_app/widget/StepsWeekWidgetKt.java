/*
 * Holds two week-widget layout values: a content padding of 10 and a bar area height of 40.
 */
package pro.lorrorio.steps_app.widget;

public final class StepsWeekWidgetKt {static final float ContentPadding = (float)10;
    static final float BarAreaHeight = (float)40;
}
