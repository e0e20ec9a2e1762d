/*
 * Widget provider that creates one StepsLargeWidget along with the receiver and returns that same
 * instance from every getGlanceAppWidget call.
 */
package pro.lorrorio.steps_app.widget;

import app.widget.update.GlanceWidgetProvider;

public final class StepsLargeWidgetReceiver extends GlanceWidgetProvider {
    public static final int $stable = 8;
    private final StepsLargeWidget glanceAppWidget;

    @Override
    public StepsLargeWidget getGlanceAppWidget() {
        return this.glanceAppWidget;
    }

    public StepsLargeWidgetReceiver() {
        super();
        this.glanceAppWidget = new StepsLargeWidget();
    }
}
