package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import async.SingletonLambda;

/**
 * Holds a single composable lambda, created once when the class initializes.
 */
public final class ComposableSingletons$StepsMediumWidgetKt {
    public static final ComposableSingletons$StepsMediumWidgetKt INSTANCE;
    private static Function2 _lambda$_1015518665;

    public final Function2 getLambda$_1015518665$app_release() {
        return _lambda$_1015518665;
    }

    /**
     * Whether skipped or not, the body emits nothing and returns Unit.INSTANCE.
     */
    public static Unit content(Composer p, int c) {
        return contentBody(p, c);
    }

    private static final Unit contentBody(Composer composer, int changed) {
        // A value of 2 in the low two bits means unchanged and not forced. Only then can
        // skipToGroupEnd reuse the previous group.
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
        ComposableSingletons$StepsMediumWidgetKt instance = new ComposableSingletons$StepsMediumWidgetKt();
        INSTANCE = instance;
        SingletonLambda body = new SingletonLambda(4);
        // The field name spells the negative key with an underscore.
        _lambda$_1015518665 = ComposableLambdaKt.composableLambdaInstance(-1015518665, false, body);
    }
}
