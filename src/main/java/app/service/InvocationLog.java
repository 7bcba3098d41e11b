/*
 * Bundles a version with a list of Invocation records and writes both into a Parcel, with the list
 * as field 2.
 */
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

import java.util.List;

/** Telemetry: a version (field 1) and the logged invocations (field 2, may be null). */
public final class InvocationLog extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(16);

    public final int version;
    public final List<Invocation> invocations;

    /**
     * The list is stored as given, not copied, so any later change the caller makes to it shows in
     * what is written.
     */
    public InvocationLog(int version, List<Invocation> invocations) {
        this.version = version;
        this.invocations = invocations;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, version);
        ParcelWriter.writeList(p, 2, invocations, flags);
    }
}
