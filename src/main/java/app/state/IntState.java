/*
 * Saves one extra int together with a View's base saved state through a Parcel.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.parcel.ParcelCreator;

/** A view's saved state holding one int after the super state. */
public class IntState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(2);

    public int value;

    public IntState(Parcelable superState) {
        super(superState);
    }

    public IntState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The super state must be written first so that the int follows it in the parcel.
        super.writeToParcel(p, flags);
        p.writeInt(value);
    }
}
