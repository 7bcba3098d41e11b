/*
 * Stores one saved fragment in a Parcel. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, so a new field must be added to both at the same place.
 */
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/** A saved fragment: class name, who, id, tag, arguments. */
public final class FragmentState implements Parcelable {
    public static final Parcelable.Creator<FragmentState> CREATOR = new ParcelCreator(5);

    public String className;
    public String who;
    public int fragmentId;
    public String tag;
    public Bundle arguments;

    public FragmentState() {
    }

    public FragmentState(Parcel p) {
        className = p.readString();
        who = p.readString();
        fragmentId = p.readInt();
        tag = p.readString();
        // The bundle is read with this class's loader, so parcelable values inside the arguments
        // can be rebuilt.
        arguments = p.readBundle(FragmentState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(className);
        p.writeString(who);
        p.writeInt(fragmentId);
        p.writeString(tag);
        p.writeBundle(arguments);
    }
}
