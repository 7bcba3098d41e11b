/*
 * Carries only a Status, which writeFields writes as a nested parcelable under id 1. CREATOR comes
 * from ParcelCreator(26), and the constructor stores the Status without checking it.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/** A call result holding only its Status (field 1). */
public final class StatusResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(26);

    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeParcelable(p, 1, status, flags);
    }
}
