package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/** A full-span item of a staggered grid: position, gap direction, gaps per span, unwanted gap. */
public final class i2_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(7);

    public int b;
    public int c;
    public int[] d;
    public boolean e;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(b);
        p.writeInt(c);
        p.writeInt(e ? 1 : 0);
        if (d != null && d.length > 0) {
            p.writeInt(d.length);
            p.writeIntArray(d);
        } else {
            p.writeInt(0);
        }
    }
}
