package util;

public final class HashUtils {

    private HashUtils() {}

    /** One step of a field-by-field hash: adds the value to the running hash, then multiplies. */
    public static int combineHash(int value, int acc, int mul) {
        return (acc + value) * mul;
    }
}
