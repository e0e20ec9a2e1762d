/*
 * Holds a single composable lambda, built once when the class loads with a fixed key and tracking
 * off, and returned by getLambda. The static content function takes the composer and its changed
 * bits, emits no nodes and returns Unit on every path.
 */
package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import async.SingletonLambda;

public final class TickBarSingletons {
    public static final TickBarSingletons INSTANCE;
    private static Function2 lambda;

    public final Function2 getLambda() {
        return lambda;
    }

    private static final Unit contentBody(Composer composer, int changed) {
        // A value of 2 in the two low bits means nothing forces recomposition, so a composer that
        // is skipping may jump to its group's end.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    public static Unit content(Composer composer, int changed) {
        return contentBody(composer, changed);
    }

    static {
        INSTANCE = new TickBarSingletons();
        lambda = ComposableLambdaKt.composableLambdaInstance(1734865075, false, new SingletonLambda(6));
    }
}
