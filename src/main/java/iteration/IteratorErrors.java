package iteration;

import java.util.NoSuchElementException;

public final class IteratorErrors {

    private IteratorErrors() {}

    /** An iterator moved past its end: always throws. */
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
