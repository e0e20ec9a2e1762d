package app.tuple;

import java.io.Serializable;

import functions.Producer;

/**
 * There is no locking, so concurrent first calls may each run the initializer. toString never
 * forces initialization.
 */
public final class UnsynchronizedLazyImpl implements Lazy, Serializable {
    public Producer initializer;
    public Object value;

    @Override
    public final Object getValue() {
        if (this.value == Uninitialized.UNINITIALIZED) {
            Producer producer = this.initializer;
            this.value = producer.invoke();
            // Released after the first successful invoke; later calls read only value.
            this.initializer = null;
        }

        return this.value;
    }

    @Override
    public final String toString() {
        Object result = this.value;
        Object uninit = Uninitialized.UNINITIALIZED;
        return result != uninit ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
