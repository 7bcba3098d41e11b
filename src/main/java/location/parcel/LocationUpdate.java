/*
 * Describes where location updates go: a version, the nested request options, three binders and a
 * PendingIntent. writeFields writes them under ids 1 to 6. The options object writes its own
 * fields inside field 2.
 */
package location.parcel;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/** A location update registration: request options and where updates go (fields 1-6). */
public final class LocationUpdate extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(28);

    public final int version;
    public final LocationRequestOptions options;
    public final IBinder listener;
    public final PendingIntent pendingIntent;
    public final IBinder callback;
    public final IBinder token;

    public LocationUpdate(int version, LocationRequestOptions options, IBinder listener, PendingIntent pendingIntent, IBinder callback, IBinder token) {
        this.version = version;
        this.options = options;
        this.listener = listener;
        this.pendingIntent = pendingIntent;
        this.callback = callback;
        this.token = token;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, version);
        // The options are written as a nested safe parcelable, so their ids 1 and 5 to 14 live
        // inside this field and do not clash with the ids 3 to 6 here.
        ParcelWriter.writeParcelable(p, 2, options, flags);
        // Binders are written with writeBinder and the PendingIntent as a parcelable, so the
        // listener, pendingIntent, callback and token each keep their own id.
        ParcelWriter.writeBinder(p, 3, listener);
        ParcelWriter.writeParcelable(p, 4, pendingIntent, flags);
        ParcelWriter.writeBinder(p, 5, callback);
        ParcelWriter.writeBinder(p, 6, token);
    }
}
