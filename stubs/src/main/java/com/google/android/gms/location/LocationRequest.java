// Stand-in for Play services' LocationRequest (tagged fields 1-9).
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;

import location.parcel.TypedParcelCreator;

public final class LocationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(2);

    /** Priority, interval, fastest interval, fastest set explicitly, expiration. */
    public int priority;
    public long interval;
    public long fastestInterval;
    public boolean fastestIntervalExplicitlySet;
    public long expirationTime;
    /** Number of updates, smallest displacement, max wait, wait for an accurate location. */
    public int numUpdates;
    public float smallestDisplacement;
    public long maxWaitTime;
    public boolean waitForAccurateLocation;

    /** The int is an unused merged-class id: the creator fills every field. */
    public LocationRequest(int unused) {
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, priority);
        ParcelWriter.writeLong(p, 2, interval);
        ParcelWriter.writeLong(p, 3, fastestInterval);
        ParcelWriter.writeBoolean(p, 4, fastestIntervalExplicitlySet);
        ParcelWriter.writeLong(p, 5, expirationTime);
        ParcelWriter.writeInt(p, 6, numUpdates);
        ParcelWriter.writeFloat(p, 7, smallestDisplacement);
        ParcelWriter.writeLong(p, 8, maxWaitTime);
        ParcelWriter.writeBoolean(p, 9, waitForAccurateLocation);
    }
}
