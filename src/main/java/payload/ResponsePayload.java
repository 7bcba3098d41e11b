/*
 * Carries a version number, a status object and a response object across a Parcel as safe-parcel
 * fields 1, 2 and 3. The constructor stores the three values as given, and writeFields emits them
 * in field order, writing the two nested objects with the flags passed in.
 */
package payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;

import location.parcel.TypedParcelCreator;
import parcels.ResponseData;
import status.StatusData;

/** A versioned response with its status (fields 1-3). */
public final class ResponsePayload extends AbstractSafeParcelable {
    /**
     * Parcels are read back by a TypedParcelCreator, not by this class.
     */
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(9);

    public final int version;
    public final StatusData status;
    public final ResponseData response;

    public ResponsePayload(int version, StatusData status, ResponseData response) {
        this.version = version;
        this.status = status;
        this.response = response;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, version);
        ParcelWriter.writeParcelable(p, 2, status, flags);
        ParcelWriter.writeParcelable(p, 3, response, flags);
    }
}
