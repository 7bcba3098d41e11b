// Stand-in for Play services' GoogleSignInAccount (a signed-in account), tagged fields 1-12.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

import java.util.List;

/**
 * Unlike Play services' class, which keeps these values private behind getters such as getEmail()
 * and getIdToken(), this stub exposes them as public final fields and has no getters.
 */
public class GoogleSignInAccount extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(12);

    public final int version;
    public final String id;
    public final String idToken;
    public final String email;
    public final String displayName;
    public final Uri photoUrl;
    public final String serverAuthCode;
    public final long expirationTimeSecs;
    public final String obfuscatedIdentifier;
    public final List<Scope> grantedScopes;
    public final String givenName;
    public final String familyName;

    public GoogleSignInAccount(int version, String id, String idToken, String email, String displayName, Uri photoUrl, String serverAuthCode,
            long expirationTimeSecs, String obfuscatedIdentifier, List<Scope> grantedScopes, String givenName, String familyName) {
        this.version = version;
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTimeSecs = expirationTimeSecs;
        this.obfuscatedIdentifier = obfuscatedIdentifier;
        this.grantedScopes = grantedScopes;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, version);
        ParcelWriter.writeString(p, 2, id);
        ParcelWriter.writeString(p, 3, idToken);
        ParcelWriter.writeString(p, 4, email);
        ParcelWriter.writeString(p, 5, displayName);
        ParcelWriter.writeParcelable(p, 6, photoUrl, flags);
        ParcelWriter.writeString(p, 7, serverAuthCode);
        ParcelWriter.writeLong(p, 8, expirationTimeSecs);
        ParcelWriter.writeString(p, 9, obfuscatedIdentifier);
        ParcelWriter.writeList(p, 10, grantedScopes, flags);
        ParcelWriter.writeString(p, 11, givenName);
        ParcelWriter.writeString(p, 12, familyName);
    }
}
