/*
 * Holds two ints and two long times and writes them through ParcelWriter as tagged fields 1 to 4.
 */
package app.evsanix.background;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;

import location.parcel.TypedParcelCreator;

/** Two status ints and two times (fields 1-4; defaults 1, 1, -1, -1). */
public final class FilterConfig extends AbstractSafeParcelable {
    /**
     * The unchecked cast lets the creator be declared as a creator of FilterConfig.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<FilterConfig> CREATOR = (Parcelable.Creator) new TypedParcelCreator(4);

    public final int first;
    public final int second;
    public final long firstTime;
    public final long secondTime;

    public FilterConfig(int first, int second, long firstTime, long secondTime) {
        this.first = first;
        this.second = second;
        this.firstTime = firstTime;
        this.secondTime = secondTime;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        // All four values are primitives, so every field is always written: the ints with 4-byte
        // bodies and the longs with 8-byte ones.
        ParcelWriter.writeInt(p, 1, first);
        ParcelWriter.writeInt(p, 2, second);
        ParcelWriter.writeLong(p, 3, firstTime);
        ParcelWriter.writeLong(p, 4, secondTime);
    }
}
