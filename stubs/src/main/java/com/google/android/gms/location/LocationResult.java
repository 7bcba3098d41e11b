// Stand-in for Play services' LocationResult (a batch of locations, tagged field 1).
package com.google.android.gms.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;

import location.parcel.TypedParcelCreator;

import java.util.Collections;
import java.util.List;

public final class LocationResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(3);
    /** The locations read when field 1 is absent. */
    public static final List<Location> EMPTY_LOCATIONS = Collections.emptyList();

    public final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeList(p, 1, locations, flags);
    }
}
