/*
 * Widget provider that creates one StepsSmallWidget along with the receiver and returns that same
 * instance from every getGlanceAppWidget call.
 */
package pro.lorrorio.steps_app.widget;

import app.widget.update.GlanceWidgetProvider;

public final class StepsSmallWidgetReceiver extends GlanceWidgetProvider {
    public static final int $stable = 8;
    private final StepsSmallWidget glanceAppWidget;

    @Override
    public StepsSmallWidget getGlanceAppWidget() {
        return this.glanceAppWidget;
    }

    public StepsSmallWidgetReceiver() {
        super();
        this.glanceAppWidget = new StepsSmallWidget();
    }
}
