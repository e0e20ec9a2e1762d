package app.tuple;

public final class Uninitialized {
    /** Marks a lazy value that is not computed yet. */
    public static final Object UNINITIALIZED = new Object();

    private Uninitialized() {}
}
