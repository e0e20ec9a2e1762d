package app.work.dispatch;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

/**
 * Reads field-tagged objects: an object header (id 0x4F45) and its size, then fields whose header
 * holds the field id in the low 16 bits and the size in the high 16 bits, 0xFFFF meaning the size
 * is the next int.
 */
public final class ParcelReader {
    private static final int OBJECT_HEADER = 0x4F45;

    private ParcelReader() {}

    /** A parcel that does not hold the object or field the reader expects. */
    public static final class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message);
        }
    }

    public static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) == 0xFFFF0000) {
            return parcel.readInt();
        }
        return header >>> 16;
    }

    public static void enforceFixedSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        enforceFixedSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        enforceFixedSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        enforceFixedSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    /** Reads an object's header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, parcel);
        }
    }

    /** Reads one whole object, handing each field's header to {@code field}. */
    public static void readFields(Parcel parcel, IntConsumer field) {
        int end = validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            field.accept(parcel.readInt());
        }
        ensureAtEnd(parcel, end);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** A variable-size value: null for size 0; otherwise read, and the position set past its size. */
    private static <T> T readValue(Parcel parcel, int header, Supplier<T> value) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T result = value.get();
        parcel.setDataPosition(start + size);
        return result;
    }

    public static String createString(Parcel parcel, int header) {
        return readValue(parcel, header, parcel::readString);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return readValue(parcel, header, parcel::readStrongBinder);
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readValue(parcel, header, () -> creator.createFromParcel(parcel));
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readValue(parcel, header, () -> parcel.createTypedArrayList(creator));
    }

    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readValue(parcel, header, () -> parcel.createTypedArray(creator));
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        return readValue(parcel, header, parcel::createStringArrayList);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return readValue(parcel, header, parcel::readBundle);
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        return readValue(parcel, header, parcel::createByteArray);
    }
}
