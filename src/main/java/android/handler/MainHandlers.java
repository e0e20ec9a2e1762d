/*
 * Builds a Handler whose messages are asynchronous where the platform allows, and creates the
 * shared main-thread HandlerContext once when the class loads. On API 28 and up it calls
 * Handler.createAsync through reflection. Below that it looks up the hidden three-argument
 * constructor and passes true for async.
 */
package android.handler;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

import app.tuple.Failure;

public abstract class MainHandlers {
    private static volatile Choreographer choreographer;
    public static final HandlerContext main;

    public static final Handler createHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                Handler async = (Handler) Handler.class
                        .getDeclaredMethod("createAsync", new Class[]{Looper.class})
                        .invoke(null, looper);

                return async;
            }
            else {
                Constructor<Handler> constructor;
                try {
                    constructor = Handler.class
                            .getDeclaredConstructor(new Class[]{
                                    Looper.class,
                                    Handler.Callback.class,
                                    Boolean.TYPE
                            });
                } catch (NoSuchMethodException e) {
                    // Only a missing constructor falls back to an ordinary Handler. Other
                    // reflection failures go to the outer catch.
                    return new Handler(looper);
                }

                Handler async = constructor
                        .newInstance(new Object[]{looper, null, Boolean.TRUE});

                return async;
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown as it is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        Object result;
        try {
            result = new HandlerContext(createHandler(Looper.getMainLooper()), false);
        } catch (Throwable ex) {
            result = new Failure(ex);
        }

        // If building the handler throws, main is left null instead of failing class
        // initialization, so readers of main must allow for null.
        main = (HandlerContext) (result instanceof Failure ? null : result);
    }
}
