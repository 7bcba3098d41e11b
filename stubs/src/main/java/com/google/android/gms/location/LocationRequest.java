// Stand-in for Play services' LocationRequest (obfuscated fields b-j = tagged fields 1-9).
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;

import location.parcel.TypedParcelCreator;

public final class LocationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(2);

    /** Priority, interval, fastest interval, fastest set explicitly, expiration. */
    public int b;
    public long c;
    public long d;
    public boolean e;
    public long f;
    /** Number of updates, smallest displacement, max wait, wait for an accurate location. */
    public int g;
    public float h;
    public long i;
    public boolean j;

    /** The int is an unused merged-class id: the creator fills every field. */
    public LocationRequest(int unused) {
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, b);
        ParcelWriter.writeLong(p, 2, c);
        ParcelWriter.writeLong(p, 3, d);
        ParcelWriter.writeBoolean(p, 4, e);
        ParcelWriter.writeLong(p, 5, f);
        ParcelWriter.writeInt(p, 6, g);
        ParcelWriter.writeFloat(p, 7, h);
        ParcelWriter.writeLong(p, 8, i);
        ParcelWriter.writeBoolean(p, 9, j);
    }
}
