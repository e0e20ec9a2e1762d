package errors;

public final class Failures {

    private Failures() {}

    /** Refuses an argument: always throws. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The same refusal as {@link #fail}. */
    public static void raise(String message) {
        fail(message);
    }
}
