/*
 * Pairs a string with an int and writes them into a Parcel as two tagged fields.
 */
package app.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/** A name (field 1) with an int value (field 2). */
public final class NamedInt extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(11);

    public final String name;
    public final int value;

    public NamedInt(String name, int value) {
        this.name = name;
        this.value = value;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        // The fields are written in id order, and name is passed to writeString as it is, with no
        // null check here.
        ParcelWriter.writeString(p, 1, name);
        ParcelWriter.writeInt(p, 2, value);
    }
}
