// Stand-in for a Play services / Play Billing internal helper (R8 name p0_2).
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

/** The tagged-parcel reader used by the project's parcel creators, plus small shared helpers. */
public class p0_2 {
    public p0_2() {
    }

    /** Malformed tagged parcel (SafeParcelReader.ParseException). */
    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel p) {
            super(message + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
        }
    }

    /** Size of the field whose header was just read (the long form keeps it in the next int). */
    public static int M0(Parcel p, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) & 0xFFFF : p.readInt();
    }

    /** Reads an object header (id 20293) and returns the position where the object ends. */
    public static int L1(Parcel p) {
        int header = p.readInt();
        int size = M0(p, header);
        int start = p.dataPosition();
        if ((char) header != 20293) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), p);
        }
        int end = start + size;
        if (end < start || end > p.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, p);
        }
        return end;
    }

    public static void M(Parcel p, int end) {
        if (p.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, p);
        }
    }

    public static void p1(Parcel p, int header) {
        int size = M0(p, header);
        p.setDataPosition(p.dataPosition() + size);
    }

    public static void g2(Parcel p, int header, int expected) {
        int size = M0(p, header);
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size, p);
        }
    }

    public static int K0(Parcel p, int header) {
        g2(p, header, 4);
        return p.readInt();
    }

    public static boolean I0(Parcel p, int header) {
        g2(p, header, 4);
        return p.readInt() != 0;
    }

    public static long L0(Parcel p, int header) {
        g2(p, header, 8);
        return p.readLong();
    }

    /** Reads a sized field body with reader (null for size 0) and moves to the field's end. */
    private static <T> T readField(Parcel p, int header, Function<Parcel, T> reader) {
        int size = M0(p, header);
        int start = p.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = reader.apply(p);
        p.setDataPosition(start + size);
        return value;
    }

    public static String C(Parcel p, int header) {
        return readField(p, header, Parcel::readString);
    }

    public static IBinder J0(Parcel p, int header) {
        return readField(p, header, Parcel::readStrongBinder);
    }

    public static <T> T B(Parcel p, int header, Parcelable.Creator<T> creator) {
        return readField(p, header, creator::createFromParcel);
    }

    public static <T> T[] D(Parcel p, int header, Parcelable.Creator<T> creator) {
        return readField(p, header, q -> q.createTypedArray(creator));
    }

    public static <T> ArrayList<T> E(Parcel p, int header, Parcelable.Creator<T> creator) {
        return readField(p, header, q -> q.createTypedArrayList(creator));
    }
}
