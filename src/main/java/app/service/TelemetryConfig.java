/*
 * Holds a version, a size, a period and two flags, and writes them into a Parcel as five tagged
 * fields.
 */
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/** Telemetry settings; field ids: version 1, enabled 2, active 3, size 4, period 5. */
public final class TelemetryConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(20);

    public final int version;
    public final int size;
    public final int period;
    public final boolean enabled;
    public final boolean active;

    /**
     * The constructor order differs from the id order: size and period come second and third here
     * but are written under ids 4 and 5, after the flags at 2 and 3.
     */
    public TelemetryConfig(int version, int size, int period, boolean enabled, boolean active) {
        this.version = version;
        this.size = size;
        this.period = period;
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, version);
        ParcelWriter.writeBoolean(p, 2, enabled);
        ParcelWriter.writeBoolean(p, 3, active);
        ParcelWriter.writeInt(p, 4, size);
        ParcelWriter.writeInt(p, 5, period);
    }
}
