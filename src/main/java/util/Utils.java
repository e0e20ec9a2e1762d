package util;

/** Index checks for the immutable lists. */
public final class Utils {

    private Utils() {}

    /** An element index must lie in 0 until size. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("element index " + index + " is outside 0 until " + size);
        }
        return index;
    }

    /** start and end must lie in 0..size, start not after end. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end > size || start > end) {
            throw new IndexOutOfBoundsException("range " + start + ".." + end + " is outside 0.." + size);
        }
    }
}
