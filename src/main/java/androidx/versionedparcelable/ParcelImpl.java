/*
 * Wraps a single Parcelable so it can travel inside a Parcel, written and read back as one tagged
 * value.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/** Wraps one parcelled value (the real ParcelImpl's Parcel constructor is not public). */
public class ParcelImpl implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(9);

    public final Parcelable value;

    public ParcelImpl(Parcelable value) {
        this.value = value;
    }

    public ParcelImpl(Parcel p) {
        // The runtime class's loader is used to find the wrapped value's class when it is read
        // back.
        value = p.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeParcelable(value, flags);
    }
}
