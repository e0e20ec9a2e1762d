package pro.lorrorio.steps_app.widget;

import app.tuple.Unit;
import async.SingletonLambda;
import flow.Composer;
import flow.ComposerImpl;
import functions.ContentFunction;
import lambdas.ComposableLambda;

/**
 * Holds one composable lambda, built once at class initialization and shared by every caller.
 */
public final class ComposableSingletons$StepsLargeWidgetKt {
    public static final ComposableSingletons$StepsLargeWidgetKt INSTANCE;
    private static ContentFunction _lambda$_2085975043;

    public final ContentFunction getLambda$_2085975043$app_release() {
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
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.isSkipping()) {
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
        _lambda$_2085975043 = new ComposableLambda(-2085975043, false, body);
    }
}
