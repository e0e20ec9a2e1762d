/*
 * Lazy value with no locking: the first getValue runs the initializer, stores its result and
 * clears the initializer, and later calls return the stored result.
 */
package app.tuple;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class UnsynchronizedLazyImpl implements Lazy, Serializable {
    public Function0 initializer;
    public Object value;

    public UnsynchronizedLazyImpl(Function0 initializer) {
        this.initializer = initializer;
        this.value = Uninitialized.UNINITIALIZED;
    }

    @Override
    public final Object getValue() {
        // Concurrent first calls can each run the initializer. An initializer that throws leaves
        // value unset, so the next call tries again.
        if (this.value == Uninitialized.UNINITIALIZED) {
            this.value = this.initializer.invoke();
            this.initializer = null;
        }

        return this.value;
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
