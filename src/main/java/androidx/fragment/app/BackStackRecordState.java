/*
 * Carries one back stack entry across a Parcel. writeToParcel puts the fields in a fixed order and
 * the Parcel constructor reads them back in that same order, so a field added to one must be added
 * to the other at the same place.
 */
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import java.util.ArrayList;

/** A saved back stack entry: ops, fragment ids, transition, name, index, reordering flag. */
public final class BackStackRecordState implements Parcelable {
    public static final Parcelable.Creator<BackStackRecordState> CREATOR = new ParcelCreator(3);

    public int[] ops;
    public ArrayList<String> fragmentWhos;
    public int transition;
    public String name;
    public int index;
    public boolean reorderingAllowed;

    public BackStackRecordState() {
    }

    public BackStackRecordState(Parcel p) {
        ops = p.createIntArray();
        fragmentWhos = p.createStringArrayList();
        transition = p.readInt();
        name = p.readString();
        index = p.readInt();
        // The flag travels as an int, 1 for true and 0 for false, and any non-zero int reads back
        // as true.
        reorderingAllowed = p.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeIntArray(ops);
        p.writeStringList(fragmentWhos);
        p.writeInt(transition);
        p.writeString(name);
        p.writeInt(index);
        p.writeInt(reorderingAllowed ? 1 : 0);
    }
}
