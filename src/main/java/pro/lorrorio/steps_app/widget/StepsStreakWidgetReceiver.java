/*
 * Widget provider that creates one StepsStreakWidget along with the receiver and returns that same
 * instance from every getGlanceAppWidget call.
 */
package pro.lorrorio.steps_app.widget;

import app.widget.update.GlanceWidgetProvider;

public final class StepsStreakWidgetReceiver extends GlanceWidgetProvider {
    public static final int $stable = 8;
    private final StepsStreakWidget glanceAppWidget;

    @Override
    public StepsStreakWidget getGlanceAppWidget() {
        return this.glanceAppWidget;
    }

    public StepsStreakWidgetReceiver() {
        super();
        this.glanceAppWidget = new StepsStreakWidget();
    }
}
