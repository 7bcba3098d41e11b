/*
 * Saves a fragment manager's state into a Parcel in this order: the fragment states, the ids of
 * the added fragments, the back stack, the primary navigation fragment's id and the back stack
 * index.
 */
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import java.util.ArrayList;

/** Saved fragment manager state: fragment states, added ids, back stack, primary nav id, index. */
public final class FragmentManagerState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(4);

    public ArrayList<FragmentState> fragmentStates;
    public ArrayList<String> added;
    public BackStackRecordState[] backStack;
    public String primaryNavActiveWho;
    public int backStackIndex;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeTypedList(fragmentStates);
        p.writeStringList(added);
        // writeTypedArray puts the length first and then a presence int before each entry, so null
        // entries survive.
        p.writeTypedArray(backStack, flags);
        p.writeString(primaryNavActiveWho);
        p.writeInt(backStackIndex);
    }
}
