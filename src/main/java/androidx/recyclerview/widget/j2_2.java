package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import java.util.List;

/** Saved staggered grid state: anchor, span offsets, span lookup, full-span items and flags. */
public final class j2_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(8);

    public int b;
    public int c;
    public int d;
    public int[] e;
    public int f;
    public int[] g;
    public List h;
    public boolean i;
    public boolean j;
    public boolean k;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(b);
        p.writeInt(c);
        p.writeInt(d);
        if (d > 0) {
            p.writeIntArray(e);
        }
        p.writeInt(f);
        if (f > 0) {
            p.writeIntArray(g);
        }
        p.writeInt(i ? 1 : 0);
        p.writeInt(j ? 1 : 0);
        p.writeInt(k ? 1 : 0);
        p.writeList(h);
    }
}
