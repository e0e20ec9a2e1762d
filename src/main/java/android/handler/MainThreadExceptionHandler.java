/*
 * Forwards coroutine exceptions to the thread's uncaught-exception pre-handler on devices below
 * API 28; on API 28 and up handleException does nothing. The reflective lookup of
 * Thread.getUncaughtExceptionPreHandler runs until one result is stored, and that Method or null
 * is cached in _preHandler. The pre-handler itself is fetched fresh on every call, and a null or
 * non-handler result means nothing is forwarded.
 */
package android.handler;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MainThreadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds either this (not looked up yet) or the resolved pre-handler getter, possibly null.
    private volatile Object _preHandler = this;

    public MainThreadExceptionHandler() {
        // Registering under CoroutineExceptionHandler.Key is what lets a coroutine context find
        // this element as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        if (Build.VERSION.SDK_INT < 28) {
            Method preHandlerMethod;
            Object preHandlerMethodRaw = this._preHandler;
            // A field still holding this means no lookup has finished yet. After one finishes it
            // holds the Method or null, so a failed lookup is never retried.
            if (preHandlerMethodRaw != this) {
                preHandlerMethod = (Method)preHandlerMethodRaw;
            }
            else {
                try {
                    preHandlerMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // A getter that is not both public and static is treated as absent, because it
                    // is invoked with a null receiver.
                    if (!Modifier.isPublic(preHandlerMethod.getModifiers()) || !Modifier.isStatic(preHandlerMethod.getModifiers())) {
                        preHandlerMethod = null;
                    }
                }
                catch (Throwable ignored) {
                    preHandlerMethod = null;
                }
                // Concurrent first calls may each do the lookup and store the same outcome. The
                // volatile write makes the cached result visible to other threads.
                this._preHandler = preHandlerMethod;
            }

            Object preHandler;
            if (preHandlerMethod != null) {
                // Failures from invoke propagate unchanged.
                try {
                    preHandler = preHandlerMethod.invoke(null);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw sneakyThrow(e);
                }
            }
            else {
                preHandler = null;
            }
            Thread.UncaughtExceptionHandler preHandlerCasted = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler)preHandler : null;
            if (preHandlerCasted != null) {
                preHandlerCasted.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
