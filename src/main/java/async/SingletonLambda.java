/*
 * Serves as the body of a composable singleton lambda: the constructor fixes an id, and invoke
 * casts the composer and the changed value and calls the content function of the widget group that
 * id selects. Ids 3 to 7 are mapped; any other id throws IllegalStateException when invoked, not
 * when constructed.
 */
package async;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import pro.lorrorio.steps_app.widget.StepsLargeWidgetSingletons;
import pro.lorrorio.steps_app.widget.StepsMediumWidgetSingletons;
import pro.lorrorio.steps_app.widget.StepsWeekWidgetSingletons;
import pro.lorrorio.steps_app.widget.TickBarSingletons;
import pro.lorrorio.steps_app.widget.WidgetChromeSingletons;

/** The body of a singleton composable lambda; {@code id} selects whose. */
public final class SingletonLambda implements Function2 {
    private final int id;

    public SingletonLambda(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Casting changed to Integer throws ClassCastException for any other type.
        switch (id) {
            case 3:
                return StepsLargeWidgetSingletons.content((Composer) composer, (Integer) changed);
            case 4:
                return StepsMediumWidgetSingletons.content((Composer) composer, (Integer) changed);
            case 5:
                return StepsWeekWidgetSingletons.content((Composer) composer, (Integer) changed);
            case 6:
                return TickBarSingletons.content((Composer) composer, (Integer) changed);
            case 7:
                return WidgetChromeSingletons.content((Composer) composer, (Integer) changed);
            default:
                throw new IllegalStateException("No singleton lambda " + id);
        }
    }
}
