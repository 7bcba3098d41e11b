// Stand-in for Play services' LocationAvailability (obfuscated fields b-f = tagged fields 1-5).
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.evsanix.background.FilterConfig;

import location.parcel.TypedParcelCreator;

public final class LocationAvailability extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(1);

    /** Cell status, wifi status, elapsed time, location status, network statuses. */
    public int b;
    public int c;
    public long d;
    public int e;
    public FilterConfig[] f;

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, b);
        ParcelWriter.writeInt(p, 2, c);
        ParcelWriter.writeLong(p, 3, d);
        ParcelWriter.writeInt(p, 4, e);
        ParcelWriter.writeArray(p, 5, f, flags);
    }
}
