/*
 * Thread-safe lazy value: getValue runs the initializer at most once, using double-checked locking
 * on the instance itself. It caches the result in a volatile field and then drops the initializer
 * reference.
 */
package app.tuple;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class SynchronizedLazyImpl implements Lazy, Serializable {
    private Function0 initializer;
    private volatile Object value;
    public final Object lock;
    public SynchronizedLazyImpl(Function0 initializer) {
        super();
        this.initializer = initializer;
        this.value = Uninitialized.UNINITIALIZED;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object result = this.value;
        // Fast path with no locking once a value is stored; the volatile read sees a fully
        // published result.
        if (result != Uninitialized.UNINITIALIZED) {
            return result;
        }
        Object current;
        synchronized (this.lock) {
            current = this.value;
            // Rechecked under the lock so a thread that waited does not rerun the initializer. If
            // the initializer throws, value stays uninitialized and a later call retries.
            if (current == Uninitialized.UNINITIALIZED) {
                current = this.initializer.invoke();
                this.value = current;
                this.initializer = null;
            }
        }
        return current;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != Uninitialized.UNINITIALIZED;
    }

    @Override
    public final String toString() {
        return this.value != Uninitialized.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
