/*
 * Every typed writer puts a field id and a body size ahead of the body. Writers of fixed-size
 * values call writeHeader directly. Object writers go through writeField, where beginField
 * reserves a size slot and endField fills it in once the body is written.
 */
package app.compat;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Writes the tagged field layout that SafeParcelReader reads: a header (id in the low half, size in
 * the high half or, as 0xFFFF, in the next int) before each field body. Null objects are left out.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Starts a field of unknown size; endField fills the size in. */
    public static int beginField(Parcel p, int id) {
        // Always uses the long header form, because the size is not known yet; the 0 written next
        // is the slot that endField overwrites.
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void endField(Parcel p, int start) {
        int end = p.dataPosition();
        // The size slot is the four bytes just before start. A field begun at position 0 returns
        // 8; a 12-byte body then ends at 20, so 12 is written at position 4 and writing resumes at
        // 20.
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void writeHeader(Parcel p, int id, int size) {
        // Sizes of 0xFFFF and up cannot fit in the high half, where 0xFFFF marks the long form, so
        // they go in a second int.
        if (size >= 0xFFFF) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(size);
        } else {
            // For example, a 4-byte int in field 2 gives the header 0x00040002.
            p.writeInt(size << 16 | id);
        }
    }

    public static void writeInt(Parcel p, int id, int value) {
        writeHeader(p, id, 4);
        p.writeInt(value);
    }

    public static void writeBoolean(Parcel p, int id, boolean value) {
        writeInt(p, id, value ? 1 : 0);
    }

    public static void writeLong(Parcel p, int id, long value) {
        writeHeader(p, id, 8);
        p.writeLong(value);
    }

    public static void writeFloat(Parcel p, int id, float value) {
        writeHeader(p, id, 4);
        p.writeFloat(value);
    }

    private static <T> void writeField(Parcel p, int id, T value, BiConsumer<Parcel, T> body) {
        if (value != null) {
            int start = beginField(p, id);
            body.accept(p, value);
            endField(p, start);
        }
    }

    public static void writeString(Parcel p, int id, String value) {
        writeField(p, id, value, Parcel::writeString);
    }

    public static void writeBinder(Parcel p, int id, IBinder value) {
        writeField(p, id, value, Parcel::writeStrongBinder);
    }

    public static void writeBundle(Parcel p, int id, Bundle value) {
        writeField(p, id, value, Parcel::writeBundle);
    }

    public static void writeIntArray(Parcel p, int id, int[] value) {
        writeField(p, id, value, Parcel::writeIntArray);
    }

    public static void writeStringList(Parcel p, int id, List<String> value) {
        writeField(p, id, value, Parcel::writeStringList);
    }

    public static void writeParcelable(Parcel p, int id, Parcelable value, int flags) {
        // Only the object's own fields are written, with no class name, so the reading side must
        // already know the type.
        writeField(p, id, value, (q, v) -> v.writeToParcel(q, flags));
    }

    /** Written as Parcel.createTypedArray / createTypedArrayList read it. */
    public static void writeList(Parcel p, int id, List<? extends Parcelable> value, int flags) {
        writeField(p, id, value, (q, list) -> {
            // The item count comes first; then each item is written as an int 1 followed by its
            // body, or as an int 0 when the item is null.
            q.writeInt(list.size());
            for (Parcelable item : list) {
                q.writeInt(item == null ? 0 : 1);
                if (item != null) {
                    item.writeToParcel(q, flags);
                }
            }
        });
    }

    public static <T extends Parcelable> void writeArray(Parcel p, int id, T[] value, int flags) {
        // A null array stays null, so the whole field is left out rather than written as an empty
        // list.
        writeList(p, id, value == null ? null : Arrays.asList(value), flags);
    }
}
