/*
 * Holds a connection's telemetry settings, two flags, a count and two int arrays, and writes them
 * into a Parcel as six tagged fields, with the nested TelemetryConfig written as a parcelable.
 */
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/** A connection's telemetry settings and method lists, fields 1-6 in constructor order. */
public final class ConnectionConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(22);

    public final TelemetryConfig telemetry;
    public final boolean enabled;
    public final boolean active;
    public final int[] included;
    public final int count;
    public final int[] excluded;

    /**
     * The arrays are kept by reference, not copied, so any later change the caller makes to them
     * shows in this object and in what it writes.
     */
    public ConnectionConfig(TelemetryConfig telemetry, boolean enabled, boolean active, int[] included, int count, int[] excluded) {
        this.telemetry = telemetry;
        this.enabled = enabled;
        this.active = active;
        this.included = included;
        this.count = count;
        this.excluded = excluded;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeParcelable(p, 1, telemetry, flags);
        ParcelWriter.writeBoolean(p, 2, enabled);
        ParcelWriter.writeBoolean(p, 3, active);
        ParcelWriter.writeIntArray(p, 4, included);
        ParcelWriter.writeInt(p, 5, count);
        ParcelWriter.writeIntArray(p, 6, excluded);
    }
}
