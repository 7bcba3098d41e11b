/*
 * Holds two strings and writes them into a Parcel as two tagged fields.
 */
package app.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/** Two strings, fields 1 and 2. */
public final class StringPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(10);

    public final String first;
    public final String second;

    /**
     * Both strings are stored without checks, so either one may be null when it is written.
     */
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        // first is written before second, each under its own id, so the two values of the same
        // type stay distinct.
        ParcelWriter.writeString(p, 1, first);
        ParcelWriter.writeString(p, 2, second);
    }
}
