package errors;

public final class Failures {

    private Failures() {}

    /** Refuses an argument: always throws. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
