/*
 * Holds a connection result and writes it in ParcelWriter's tagged field layout, with version,
 * code, resolution and message as fields 1 to 4.
 */
package app.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/** A connection result: version, code, resolution intent, message (fields 1-4). */
public final class Detail extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(24);

    public final int version;
    public final int code;
    public final PendingIntent resolution;
    public final String message;

    public Detail(int version, int code, PendingIntent resolution, String message) {
        this.version = version;
        this.code = code;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, version);
        ParcelWriter.writeInt(p, 2, code);
        // A null resolution or a null message writes no field at all, while the two ints are
        // always written.
        ParcelWriter.writeParcelable(p, 3, resolution, flags);
        ParcelWriter.writeString(p, 4, message);
    }
}
