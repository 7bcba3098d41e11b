/*
 * Records one method call's kind, result, status, start and end times, name, info, code and
 * category, and writes them into a Parcel as nine tagged fields.
 */
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/** One logged method invocation, fields 1 to 9 in constructor order. */
public final class Invocation extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Invocation> CREATOR = new ParcelCreator(17);

    public final int kind;
    public final int result;
    public final int status;
    public final long startTime;
    public final long endTime;
    public final String name;
    public final String info;
    public final int code;
    public final int category;

    /**
     * The constructor takes its arguments in field id order, so the argument in position n is
     * written under id n.
     */
    public Invocation(int kind, int result, int status, long startTime, long endTime, String name, String info, int code, int category) {
        this.kind = kind;
        this.result = result;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.info = info;
        this.code = code;
        this.category = category;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, kind);
        ParcelWriter.writeInt(p, 2, result);
        ParcelWriter.writeInt(p, 3, status);
        // The two timestamps are written as longs under ids 4 and 5; the other five numbers go out
        // as ints and the two texts as strings.
        ParcelWriter.writeLong(p, 4, startTime);
        ParcelWriter.writeLong(p, 5, endTime);
        ParcelWriter.writeString(p, 6, name);
        ParcelWriter.writeString(p, 7, info);
        ParcelWriter.writeInt(p, 8, code);
        ParcelWriter.writeInt(p, 9, category);
    }
}
