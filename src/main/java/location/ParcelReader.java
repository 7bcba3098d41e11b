package location;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a value written after a presence int (0 = null). */
public final class ParcelReader {
    private ParcelReader() {
    }

    public static Object readTyped(Parcel p, Parcelable.Creator<?> creator) {
        return p.readInt() == 0 ? null : creator.createFromParcel(p);
    }
}
