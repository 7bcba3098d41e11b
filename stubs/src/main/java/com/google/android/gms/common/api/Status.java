// Stand-in for Play services' Status (a call's outcome), tagged fields 1-4.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.common.Detail;
import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/**
 * Unlike Play services' Status, this one has no getStatusCode(), isSuccess() or other Result
 * methods, and exposes its values only as public fields.
 */
public final class Status extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(14);

    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent pendingIntent;
    public final Detail connectionResult;

    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent, Detail connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, statusCode);
        ParcelWriter.writeString(p, 2, statusMessage);
        ParcelWriter.writeParcelable(p, 3, pendingIntent, flags);
        ParcelWriter.writeParcelable(p, 4, connectionResult, flags);
    }
}
