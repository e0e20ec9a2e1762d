package strings;

public final class StringHelper {

    private StringHelper() {}

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
