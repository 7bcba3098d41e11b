/*
 * Writes the anchor of a linear list layout to a Parcel as three ints; the last is the from-end
 * flag.
 */
package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/** Saved linear layout state: anchor position, anchor offset, anchored from the end. */
public final class LinearLayoutSavedState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(6);

    public int anchorPosition;
    public int anchorOffset;
    public boolean anchorLayoutFromEnd;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(anchorPosition);
        p.writeInt(anchorOffset);
        // The flag is written as 1 or 0, so a reader can restore it with a non-zero test.
        p.writeInt(anchorLayoutFromEnd ? 1 : 0);
    }
}
