/*
 * Carries a version, an IBinder, a nested Detail parcelable and two booleans, and writes them into
 * a Parcel under ids 1 to 5.
 */
package app.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.common.Detail;
import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/** The answer to an account request: version, binder, result, two flags (fields 1-5). */
public final class Extras extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(19);

    public final int version;
    public final IBinder binder;
    public final Detail detail;
    public final boolean flag;
    public final boolean enabled;

    public Extras(int version, IBinder binder, Detail detail, boolean flag, boolean enabled) {
        this.version = version;
        this.binder = binder;
        this.detail = detail;
        this.flag = flag;
        this.enabled = enabled;
    }

    /**
     * Fields go out in id order; both booleans use the same writer, so only their ids, 4 for flag
     * and 5 for enabled, tell them apart in the parcel.
     */
    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, version);
        ParcelWriter.writeBinder(p, 2, binder);
        ParcelWriter.writeParcelable(p, 3, detail, flags);
        ParcelWriter.writeBoolean(p, 4, flag);
        ParcelWriter.writeBoolean(p, 5, enabled);
    }
}
