/*
 * Carries an account request's version, Android Account, mode and GoogleSignInAccount, and writes
 * them into a Parcel under ids 1 to 4, with both accounts as nested parcelables.
 */
package app.service;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;

/** A request to resolve an account: version, account, mode, signed-in account (fields 1-4). */
public final class Payload extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(18);

    public final int version;
    public final Account account;
    public final int mode;
    public final GoogleSignInAccount signInAccount;

    public Payload(int version, Account account, int mode, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.mode = mode;
        this.signInAccount = signInAccount;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        // Ints and parcelables alternate by id: version 1 and mode 3 are ints, while account 2 and
        // signInAccount 4 are parcelables that receive the caller's flags.
        ParcelWriter.writeInt(p, 1, version);
        ParcelWriter.writeParcelable(p, 2, account, flags);
        ParcelWriter.writeInt(p, 3, mode);
        ParcelWriter.writeParcelable(p, 4, signInAccount, flags);
    }
}
