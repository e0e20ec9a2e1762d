/*
 * Widget provider that creates one StepsWeekWidget along with the receiver and returns that same
 * instance from every getGlanceAppWidget call.
 */
package pro.lorrorio.steps_app.widget;

import app.widget.update.GlanceWidgetProvider;

public final class StepsWeekWidgetReceiver extends GlanceWidgetProvider {
    public static final int $stable = 8;
    private final StepsWeekWidget glanceAppWidget;

    @Override
    public StepsWeekWidget getGlanceAppWidget() {
        return this.glanceAppWidget;
    }

    public StepsWeekWidgetReceiver() {
        super();
        this.glanceAppWidget = new StepsWeekWidget();
    }
}
