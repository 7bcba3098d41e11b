// Stand-in for Play services' AbstractSafeParcelable: a Parcelable written as one tagged object.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelWriter;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the object header (id 20293), then the subclass's fields, then the size. */
    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = ParcelWriter.beginField(p, 20293);
        writeFields(p, flags);
        ParcelWriter.endField(p, start);
    }

    protected abstract void writeFields(Parcel p, int flags);
}
