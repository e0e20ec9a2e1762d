/*
 * Cancels a scheduled task: dispose removes the stored ResumeTask from the Handler inside the
 * HandlerContext it was created with, so a task that has not run yet never runs.
 */
package android.handler;

import async.ResumeTask;
import kotlinx.coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerContext handler;
    public final ResumeTask runnable;
    public HandlerDisposable(HandlerContext handler, ResumeTask runnable) {
        super();
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        this.handler.handler.removeCallbacks(this.runnable);
    }
}
