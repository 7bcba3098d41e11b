package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import java.util.ArrayList;

/** Saved fragment manager state: fragment states, added ids, back stack, primary nav id, index. */
public final class f_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(4);

    public ArrayList<g_2> b;
    public ArrayList<String> c;
    public a[] d;
    public String e;
    public int f;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeTypedList(b);
        p.writeStringList(c);
        p.writeTypedArray(d, flags);
        p.writeString(e);
        p.writeInt(f);
    }
}
