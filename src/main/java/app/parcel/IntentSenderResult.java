/*
 * Sends an activity result through a Parcel and records whether the returned Intent is present.
 */
package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** An activity result: the result code and the returned Intent (may be null). */
public final class IntentSenderResult implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(0);

    public final Intent data;
    public final int resultCode;

    public IntentSenderResult(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(resultCode);
        // A 0 or 1 marker comes before the Intent, so a null Intent is written as the marker
        // alone; with data null the parcel holds resultCode followed by 0.
        p.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(p, flags);
        }
    }
}
