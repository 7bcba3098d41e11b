package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/** Saved linear layout state: anchor position, anchor offset, anchored from the end. */
public final class p0_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(6);

    public int b;
    public int c;
    public boolean d;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(b);
        p.writeInt(c);
        p.writeInt(d ? 1 : 0);
    }
}
