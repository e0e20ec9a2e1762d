package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import async.SingletonLambda;

/**
 * Keeps a single composable lambda, created once at class load and reused.
 */
public final class ComposableSingletons$TickBarKt {
    public static final ComposableSingletons$TickBarKt INSTANCE;
    private static Function2 lambda$1734865075;

    public final Function2 getLambda$1734865075$app_release() {
        return lambda$1734865075;
    }

    /**
     * Emits nothing. Both branches return Unit.INSTANCE.
     */
    private static final Unit lambda_1734865075$lambda$0(Composer $composer, int it) {
        // Low bits 2 mean no change and no force bit. With the composer skipping, the prior output
        // is kept.
        if ((it & 3) == 2) {
            Composer composerImpl = $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    public static Unit content(Composer p, int c) {
        return lambda_1734865075$lambda$0(p, c);
    }

    static {
        ComposableSingletons$TickBarKt instance = new ComposableSingletons$TickBarKt();
        INSTANCE = instance;
        SingletonLambda body = new SingletonLambda(6);
        // The key must stay stable between compositions for group matching.
        lambda$1734865075 = ComposableLambdaKt.composableLambdaInstance(1734865075, false, body);
    }
}
