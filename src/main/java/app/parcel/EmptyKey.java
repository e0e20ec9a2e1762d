package app.parcel;

import app.api.ClientOptions;

import java.util.Arrays;

/**
 * A {@link ClientOptions} implementation without values; all instances are equal.
 */
public final class EmptyKey implements ClientOptions {

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EmptyKey;
    }

    @Override
    public final int hashCode() {
        // Depends only on the class, so it matches for all instances, as equals requires.
        return Arrays.hashCode(new Object[] { EmptyKey.class });
    }
}
