package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/** A saved fragment: class name, who, id, tag, arguments. */
public final class g_2 implements Parcelable {
    public static final Parcelable.Creator<g_2> CREATOR = new ParcelCreator(5);

    public String b;
    public String c;
    public int d;
    public String e;
    public Bundle f;

    public g_2() {
    }

    public g_2(Parcel p) {
        b = p.readString();
        c = p.readString();
        d = p.readInt();
        e = p.readString();
        f = p.readBundle(g_2.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(b);
        p.writeString(c);
        p.writeInt(d);
        p.writeString(e);
        p.writeBundle(f);
    }
}
