/*
 * Widget provider that creates one StepsMediumWidget along with the receiver and returns that same
 * instance from every getGlanceAppWidget call.
 */
package pro.lorrorio.steps_app.widget;

import app.widget.update.GlanceWidgetProvider;

public final class StepsMediumWidgetReceiver extends GlanceWidgetProvider {
    public static final int $stable = 8;
    private final StepsMediumWidget glanceAppWidget;

    @Override
    public StepsMediumWidget getGlanceAppWidget() {
        return this.glanceAppWidget;
    }

    public StepsMediumWidgetReceiver() {
        super();
        this.glanceAppWidget = new StepsMediumWidget();
    }
}
