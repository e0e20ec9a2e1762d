package pro.lorrorio.steps_app.widget;

import app.tuple.Unit;
import async.SingletonLambda;
import flow.Composer;
import flow.ComposerImpl;
import functions.ContentFunction;
import lambdas.ComposableLambda;

/**
 * Holds a single composable lambda, created once when the class initializes.
 */
public final class ComposableSingletons$StepsMediumWidgetKt {
    public static final ComposableSingletons$StepsMediumWidgetKt INSTANCE;
    private static ContentFunction _lambda$_1015518665;

    public final ContentFunction getLambda$_1015518665$app_release() {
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
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.isSkipping()) {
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
        _lambda$_1015518665 = new ComposableLambda(-1015518665, false, body);
    }
}
