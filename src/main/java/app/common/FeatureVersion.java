/*
 * Names a service feature with its version and a long value, and writes the three as tagged fields
 * 1 to 3 through ParcelWriter.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

import java.util.Objects;

/** A named service feature and its version; equal when name and version are. */
public final class FeatureVersion extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FeatureVersion> CREATOR = new ParcelCreator(25);

    public final String name;
    public final int version;
    public final long value;

    public FeatureVersion(String name, int version, long value) {
        this.name = name;
        this.version = version;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same name and version are equal even when their values differ; a
        // null name matches only another null name.
        return o instanceof FeatureVersion && Objects.equals(name, ((FeatureVersion) o).name) && version == ((FeatureVersion) o).version;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances share a hash code.
        return Objects.hash(name, version);
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeString(p, 1, name);
        ParcelWriter.writeInt(p, 2, version);
        ParcelWriter.writeLong(p, 3, value);
    }
}
