/*
 * Flattens a caller's uid and package name into a Parcel as two tagged fields.
 */
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/** The identity of a calling client: uid (field 1) and package name (field 2). */
public final class ClientEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientEntry> CREATOR = new ParcelCreator(15);

    public final int uid;
    public final String packageName;

    public ClientEntry(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    /**
     * Each value is written with its field id, uid under 1 and packageName under 2; changing an id
     * changes which field the value lands in within the parcel.
     */
    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, uid);
        ParcelWriter.writeString(p, 2, packageName);
    }
}
