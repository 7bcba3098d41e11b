/*
 * Packs a list of strings and one string into a Parcel as safe-parcel fields 1 and 2, in that
 * order. The constructor stores both values as given and writeFields writes them, while reading
 * back is left to a TypedParcelCreator.
 */
package payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;

import location.parcel.TypedParcelCreator;

import java.util.List;

/** A string list (field 1, null if absent) and a string (field 2). */
public final class StringListPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(7);

    public final List<String> strings;
    public final String text;

    public StringListPayload(List<String> strings, String text) {
        this.strings = strings;
        this.text = text;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeStringList(p, 1, strings);
        ParcelWriter.writeString(p, 2, text);
    }
}
