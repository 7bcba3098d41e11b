/*
 * Writes a staggered grid's saved layout to a Parcel in this order: the two anchor positions, the
 * span offsets and the span lookup (each after its size), three layout flags as 1 or 0 ints, and
 * finally the full-span items.
 */
package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import java.util.List;

/** Saved staggered grid state: anchor, span offsets, span lookup, full-span items and flags. */
public final class StaggeredGridSavedState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(8);

    public int anchorPosition;
    public int visibleAnchorPosition;
    public int spanOffsetsSize;
    public int[] spanOffsets;
    public int spanLookupSize;
    public int[] spanLookup;
    public List fullSpanItems;
    public boolean reverseLayout;
    public boolean anchorLayoutFromEnd;
    public boolean lastLayoutRTL;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(anchorPosition);
        p.writeInt(visibleAnchorPosition);
        p.writeInt(spanOffsetsSize);
        // An array is written only when its size is positive, so after a zero size the next field
        // follows at once.
        if (spanOffsetsSize > 0) {
            p.writeIntArray(spanOffsets);
        }
        p.writeInt(spanLookupSize);
        if (spanLookupSize > 0) {
            p.writeIntArray(spanLookup);
        }
        p.writeInt(reverseLayout ? 1 : 0);
        p.writeInt(anchorLayoutFromEnd ? 1 : 0);
        p.writeInt(lastLayoutRTL ? 1 : 0);
        // writeList records each item through Parcel.writeValue, with its own type tag.
        p.writeList(fullSpanItems);
    }
}
