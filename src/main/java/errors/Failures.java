package errors;

public final class Failures {

    private Failures() {}

    /** Refuses an argument: always throws. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** An index outside its range: always throws. */
    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** The same refusal as {@link #fail}. */
    public static void raise(String message) {
        fail(message);
    }
}
