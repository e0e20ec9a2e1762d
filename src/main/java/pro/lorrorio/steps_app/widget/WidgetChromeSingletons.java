package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import async.SingletonLambda;

/**
 * Keeps one shared composable lambda, created in the static initializer with a fixed key and no
 * tracking, and hands it out through getLambda. The static content function receives a composer
 * and changed bits, adds no content and always returns Unit.
 */
public final class WidgetChromeSingletons {
    public static final WidgetChromeSingletons INSTANCE;
    private static Function2 lambda;

    public final Function2 getLambda() {
        return lambda;
    }

    private static final Unit contentBody(Composer composer, int changed) {
        // When the low two bits equal 2, nothing forces recomposition, so a skipping composer
        // moves straight to the end of its group.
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
        INSTANCE = new WidgetChromeSingletons();
        lambda = ComposableLambdaKt.composableLambdaInstance(1129902438, false, new SingletonLambda(7));
    }
}
