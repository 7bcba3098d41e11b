// Stand-in for Play services' Scope (an OAuth scope), tagged fields version 1, uri 2.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/**
 * Unlike Play services' Scope, this has no equals or hashCode, so scopes compare by identity.
 */
public final class Scope extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new ParcelCreator(13);

    public final int version;
    public final String scopeUri;

    public Scope(int version, String scopeUri) {
        this.version = version;
        this.scopeUri = scopeUri;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, version);
        ParcelWriter.writeString(p, 2, scopeUri);
    }
}
