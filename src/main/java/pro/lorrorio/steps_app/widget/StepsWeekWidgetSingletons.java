/*
 * Holds one shared composable lambda, built once in the static initializer from SingletonLambda(5)
 * and returned by getLambda. content produces no output and serves only to let Compose skip its
 * group.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import async.SingletonLambda;

public final class StepsWeekWidgetSingletons {
    public static final StepsWeekWidgetSingletons INSTANCE;
    private static Function2 lambda;

    public final Function2 getLambda() {
        return lambda;
    }

    public static Unit content(Composer composer, int changed) {
        return contentBody(composer, changed);
    }

    private static final Unit contentBody(Composer composer, int changed) {
        // A low-two-bit value of 2 together with a skipping composer jumps to the group end. Any
        // other case simply returns Unit, emitting nothing as well.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new StepsWeekWidgetSingletons();
        lambda = ComposableLambdaKt.composableLambdaInstance(-1026154772, false, new SingletonLambda(5));
    }
}
