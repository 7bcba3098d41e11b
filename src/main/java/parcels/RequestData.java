/*
 * Writes no fields, so it goes into a parcel as an empty object header. Its creator reads that
 * header and jumps past whatever the object contains. Every object read back is a new, empty
 * RequestData.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** A tagged object whose fields nothing here reads: written empty, read by skipping to its end. */
public final class RequestData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RequestData> CREATOR = new Parcelable.Creator<RequestData>() {
        @Override
        public RequestData createFromParcel(Parcel p) {
            // validateObjectHeader returns the end offset of this object, so moving there skips
            // any fields and leaves the parcel at the next value.
            p.setDataPosition(SafeParcelReader.validateObjectHeader(p));
            return new RequestData();
        }

        @Override
        public RequestData[] newArray(int n) {
            return new RequestData[n];
        }
    };

    @Override
    protected void writeFields(Parcel p, int flags) {
    }
}
