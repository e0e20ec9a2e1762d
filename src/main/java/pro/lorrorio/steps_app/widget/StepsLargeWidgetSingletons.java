/*
 * Holds one shared composable lambda, built once in the static initializer from SingletonLambda(3)
 * and returned by getLambda. content emits nothing; it only lets Compose skip its group when
 * allowed.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import async.SingletonLambda;

public final class StepsLargeWidgetSingletons {
    public static final StepsLargeWidgetSingletons INSTANCE;
    private static Function2 lambda;

    public final Function2 getLambda() {
        return lambda;
    }

    public static Unit content(Composer composer, int changed) {
        return contentBody(composer, changed);
    }

    private static final Unit contentBody(Composer composer, int changed) {
        // Skips only when the low two bits of changed equal 2 and the composer reports it is
        // skipping. Otherwise it also returns without emitting anything.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new StepsLargeWidgetSingletons();
        lambda = ComposableLambdaKt.composableLambdaInstance(-2085975043, false, new SingletonLambda(3));
    }
}
