package async;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import pro.lorrorio.steps_app.widget.ComposableSingletons$StepsLargeWidgetKt;
import pro.lorrorio.steps_app.widget.ComposableSingletons$StepsMediumWidgetKt;
import pro.lorrorio.steps_app.widget.ComposableSingletons$StepsWeekWidgetKt;
import pro.lorrorio.steps_app.widget.ComposableSingletons$TickBarKt;
import pro.lorrorio.steps_app.widget.ComposableSingletons$WidgetChromeKt;

/** The body of a singleton composable lambda; {@code id} selects whose. */
public final class SingletonLambda implements Function2 {
    private final int id;

    public SingletonLambda(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (id) {
            case 3:
                return ComposableSingletons$StepsLargeWidgetKt.content((Composer) composer, (Integer) changed);
            case 4:
                return ComposableSingletons$StepsMediumWidgetKt.content((Composer) composer, (Integer) changed);
            case 5:
                return ComposableSingletons$StepsWeekWidgetKt.content((Composer) composer, (Integer) changed);
            case 6:
                return ComposableSingletons$TickBarKt.content((Composer) composer, (Integer) changed);
            case 7:
                return ComposableSingletons$WidgetChromeKt.content((Composer) composer, (Integer) changed);
            default:
                throw new IllegalStateException("No singleton lambda " + id);
        }
    }
}
