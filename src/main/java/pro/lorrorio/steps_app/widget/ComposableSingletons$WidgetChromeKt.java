package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import async.SingletonLambda;

/**
 * Single composable lambda, built in the static initializer and reused by every caller.
 */
public final class ComposableSingletons$WidgetChromeKt {
    public static final ComposableSingletons$WidgetChromeKt INSTANCE;
    private static Function2 lambda$1129902438;

    public final Function2 getLambda$1129902438$app_release() {
        return lambda$1129902438;
    }

    /**
     * Produces no content. Both branches return Unit.INSTANCE.
     */
    private static final Unit lambda_1129902438$lambda$0(Composer $composer, int it) {
        // When the low two bits read 2, nothing changed and nothing is forced, so a skipping
        // composer jumps to the group end.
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
        return lambda_1129902438$lambda$0(p, c);
    }

    static {
        ComposableSingletons$WidgetChromeKt instance = new ComposableSingletons$WidgetChromeKt();
        INSTANCE = instance;
        SingletonLambda body = new SingletonLambda(7);
        // Keep this key fixed so recomposition matches the same group.
        lambda$1129902438 = ComposableLambdaKt.composableLambdaInstance(1129902438, false, body);
    }
}
