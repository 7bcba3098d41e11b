package status;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** A tagged object whose fields nothing here reads: written empty, read by skipping to its end. */
public final class StatusData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusData> CREATOR = new Parcelable.Creator<StatusData>() {
        @Override
        public StatusData createFromParcel(Parcel p) {
            p.setDataPosition(SafeParcelReader.validateObjectHeader(p));
            return new StatusData();
        }

        @Override
        public StatusData[] newArray(int n) {
            return new StatusData[n];
        }
    };

    @Override
    protected void writeFields(Parcel p, int flags) {
    }
}
