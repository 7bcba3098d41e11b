/*
 * Carries everything needed to launch an IntentSender for a result across a Parcel, flattening its
 * four fields in a fixed order.
 */
package app.parcel;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/** An IntentSender to start for a result, with its fill-in Intent and flags. */
public final class IntentSenderRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(1);

    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Fields go out in declaration order, first the two objects through writeParcelable and
        // then the two ints, so whatever reads this parcel must take them back in exactly this
        // order.
        p.writeParcelable(intentSender, flags);
        p.writeParcelable(fillInIntent, flags);
        p.writeInt(flagsMask);
        p.writeInt(flagsValues);
    }
}
