/*
 * Writes a staggered grid's full-span item to a Parcel: the position, the gap direction and the
 * unwanted-gap flag come first, and the per-span gaps come last.
 */
package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/** A full-span item of a staggered grid: position, gap direction, gaps per span, unwanted gap. */
public final class FullSpanItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(7);

    public int position;
    public int gapDir;
    public int[] gapPerSpan;
    public boolean hasUnwantedGapAfter;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(position);
        p.writeInt(gapDir);
        p.writeInt(hasUnwantedGapAfter ? 1 : 0);
        // A null gap array and an empty one are both written as a single 0 count, so a reader
        // cannot tell the two apart.
        if (gapPerSpan != null && gapPerSpan.length > 0) {
            p.writeInt(gapPerSpan.length);
            p.writeIntArray(gapPerSpan);
        } else {
            p.writeInt(0);
        }
    }
}
