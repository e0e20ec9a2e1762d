/*
 * Holds one shared composable lambda, built once in the static initializer from SingletonLambda(4)
 * and returned by getLambda. content draws nothing and only lets Compose skip its group.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import async.SingletonLambda;

public final class StepsMediumWidgetSingletons {
    public static final StepsMediumWidgetSingletons INSTANCE;
    private static Function2 lambda;

    public final Function2 getLambda() {
        return lambda;
    }

    public static Unit content(Composer composer, int changed) {
        return contentBody(composer, changed);
    }

    private static final Unit contentBody(Composer composer, int changed) {
        // Skips to the group end only when the low two bits of changed are 2 and the composer is
        // skipping. Either way it returns Unit without emitting content.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new StepsMediumWidgetSingletons();
        lambda = ComposableLambdaKt.composableLambdaInstance(-1015518665, false, new SingletonLambda(4));
    }
}
