package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import java.util.ArrayList;

/** A saved back stack entry: ops, fragment ids, transition, name, index, reordering flag. */
public final class a implements Parcelable {
    public static final Parcelable.Creator<a> CREATOR = new ParcelCreator(3);

    public int[] b;
    public ArrayList<String> c;
    public int d;
    public String e;
    public int f;
    public boolean g;

    public a() {
    }

    public a(Parcel p) {
        b = p.createIntArray();
        c = p.createStringArrayList();
        d = p.readInt();
        e = p.readString();
        f = p.readInt();
        g = p.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeIntArray(b);
        p.writeStringList(c);
        p.writeInt(d);
        p.writeString(e);
        p.writeInt(f);
        p.writeInt(g ? 1 : 0);
    }
}
