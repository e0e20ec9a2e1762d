package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import async.SingletonLambda;

/**
 * One shared composable lambda, created during static initialization.
 */
public final class ComposableSingletons$StepsWeekWidgetKt {
    public static final ComposableSingletons$StepsWeekWidgetKt INSTANCE;
    private static Function2 _lambda$_1026154772;

    public final Function2 getLambda$_1026154772$app_release() {
        return _lambda$_1026154772;
    }

    /**
     * Forwards to contentBody. Neither path emits content.
     */
    public static Unit content(Composer p, int c) {
        return contentBody(p, c);
    }

    private static final Unit contentBody(Composer composer, int changed) {
        // Skipping applies only when the low two bits read 2, meaning inputs are unchanged and
        // recomposition is not forced, and the composer allows it.
        if ((changed & 3) == 2) {
            Composer composerImpl = composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    static {
        ComposableSingletons$StepsWeekWidgetKt instance = new ComposableSingletons$StepsWeekWidgetKt();
        INSTANCE = instance;
        SingletonLambda body = new SingletonLambda(5);
        // Keep this key fixed so the group lines up across recompositions.
        _lambda$_1026154772 = ComposableLambdaKt.composableLambdaInstance(-1026154772, false, body);
    }
}
