package errors;

import android.util.Log;

public final class Failures {

    private Failures() {}

    /** Reports a refused value in the log and returns; the caller then returns. */
    public static void fail(String message) {
        Log.e("Failures", message);
    }

    /** The same report as {@link #fail}. */
    public static void raise(String message) {
        fail(message);
    }
}
