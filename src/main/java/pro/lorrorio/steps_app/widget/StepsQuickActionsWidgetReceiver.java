/*
 * Widget provider that creates one StepsQuickActionsWidget along with the receiver and hands back
 * that same instance from every getGlanceAppWidget call.
 */
package pro.lorrorio.steps_app.widget;

import app.widget.update.GlanceWidgetProvider;

public final class StepsQuickActionsWidgetReceiver extends GlanceWidgetProvider {
    public static final int $stable = 8;
    private final StepsQuickActionsWidget glanceAppWidget;

    @Override
    public StepsQuickActionsWidget getGlanceAppWidget() {
        return this.glanceAppWidget;
    }

    public StepsQuickActionsWidgetReceiver() {
        super();
        this.glanceAppWidget = new StepsQuickActionsWidget();
    }
}
