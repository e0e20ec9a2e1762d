package android.handler;

import android.os.Handler;

/** A handler to run coroutines on, and whether code already on its thread runs at once. */
public final class HandlerContext {
    public final Handler handler;
    public final boolean invokeImmediately;

    public HandlerContext(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
    }
}
