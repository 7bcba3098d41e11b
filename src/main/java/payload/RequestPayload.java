/*
 * Pairs a version with a RequestData. writeFields writes the version under id 1 and the request
 * nested under id 2. RequestData writes no fields, so field 2 holds only an empty object header.
 */
package payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;

import location.parcel.TypedParcelCreator;
import parcels.RequestData;

/** A versioned request (fields 1-2). */
public final class RequestPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(8);

    public final int version;
    public final RequestData request;

    public RequestPayload(int version, RequestData request) {
        this.version = version;
        this.request = request;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, version);
        ParcelWriter.writeParcelable(p, 2, request, flags);
    }
}
