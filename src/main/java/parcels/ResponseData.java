/*
 * Has no fields: writing produces only the header of a safe-parcel object. The creator checks the
 * header, moves past the whole object and returns a new empty ResponseData.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** A tagged object whose fields nothing here reads: written empty, read by skipping to its end. */
public final class ResponseData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResponseData> CREATOR = new Parcelable.Creator<ResponseData>() {
        @Override
        public ResponseData createFromParcel(Parcel p) {
            // Jumping to the end offset that validateObjectHeader returns leaves the outer reader
            // at the value that follows this one.
            p.setDataPosition(SafeParcelReader.validateObjectHeader(p));
            return new ResponseData();
        }

        @Override
        public ResponseData[] newArray(int n) {
            return new ResponseData[n];
        }
    };

    @Override
    protected void writeFields(Parcel p, int flags) {
    }
}
