// Stand-in for Play services' LocationAvailability (tagged fields 1-5).
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.evsanix.background.FilterConfig;

import location.parcel.TypedParcelCreator;

/**
 * Unlike Play services' class, this stub has no isLocationAvailable(), and its status values are
 * reachable only through the public fields.
 */
public final class LocationAvailability extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(1);

    /** Cell status, wifi status, elapsed time, location status, network statuses. */
    public int cellStatus;
    public int wifiStatus;
    public long elapsedRealtimeNs;
    public int locationStatus;
    public FilterConfig[] networkStatuses;

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, cellStatus);
        ParcelWriter.writeInt(p, 2, wifiStatus);
        ParcelWriter.writeLong(p, 3, elapsedRealtimeNs);
        ParcelWriter.writeInt(p, 4, locationStatus);
        ParcelWriter.writeArray(p, 5, networkStatuses, flags);
    }
}
