package pro.lorrorio.steps_app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import async.SingletonLambda;

/**
 * Holds one composable lambda, built once at class initialization and shared by every caller.
 */
public final class ComposableSingletons$StepsLargeWidgetKt {
    public static final ComposableSingletons$StepsLargeWidgetKt INSTANCE;
    private static Function2 _lambda$_2085975043;

    public final Function2 getLambda$_2085975043$app_release() {
        return _lambda$_2085975043;
    }

    /**
     * Both paths return Unit.INSTANCE without emitting anything.
     */
    public static Unit content(Composer p, int c) {
        return contentBody(p, c);
    }

    private static final Unit contentBody(Composer composer, int changed) {
        // Low bits equal to 2 mean no input changed and no forced recomposition, so a skipping
        // composer keeps its earlier output.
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
        ComposableSingletons$StepsLargeWidgetKt instance = new ComposableSingletons$StepsLargeWidgetKt();
        INSTANCE = instance;
        SingletonLambda body = new SingletonLambda(3);
        // This key must stay the same between compositions so the group matches.
        _lambda$_2085975043 = ComposableLambdaKt.composableLambdaInstance(-2085975043, false, body);
    }
}
