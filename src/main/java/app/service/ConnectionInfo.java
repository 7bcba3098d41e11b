/*
 * Groups a bundle, a feature array, an int and a nested ConnectionConfig, and writes them into a
 * Parcel as fields 1 to 4.
 */
package app.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.common.FeatureVersion;
import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/** What a bound service reports on connecting: extras, its features, a value and its config. */
public final class ConnectionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(21);

    /**
     * The fields are mutable and there is no constructor, so an instance starts with null
     * references and value 0 until the caller fills them in before writing.
     */
    public Bundle extras;
    public FeatureVersion[] features;
    public int value;
    public ConnectionConfig config;

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeBundle(p, 1, extras);
        ParcelWriter.writeArray(p, 2, features, flags);
        ParcelWriter.writeInt(p, 3, value);
        ParcelWriter.writeParcelable(p, 4, config, flags);
    }
}
