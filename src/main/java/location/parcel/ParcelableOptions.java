/*
 * Wraps a ClientOptions with a version and two binders. writeFields writes the version under id 1,
 * the options nested under id 2 and the binders under ids 3 and 4. CREATOR comes from
 * TypedParcelCreator rather than ParcelCreator.
 */
package location.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;

/** A ClientOptions registration with its two binders (fields 1-4). */
public final class ParcelableOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(0);

    public final int version;
    public final ClientOptions options;
    public final IBinder firstBinder;
    public final IBinder secondBinder;

    public ParcelableOptions(int version, ClientOptions options, IBinder firstBinder, IBinder secondBinder) {
        this.version = version;
        this.options = options;
        this.firstBinder = firstBinder;
        this.secondBinder = secondBinder;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, version);
        // The ClientOptions writes its own ids 1 to 3 inside this field, so they stay separate
        // from ids 3 and 4 here.
        ParcelWriter.writeParcelable(p, 2, options, flags);
        ParcelWriter.writeBinder(p, 3, firstBinder);
        ParcelWriter.writeBinder(p, 4, secondBinder);
    }
}
