/*
 * Holds the fourteen values of a remote service binding request and implements Parcelable
 * directly, handing all of its writing to the static ParcelCreator.writeFields instead of writing
 * the fields itself.
 */
package app.service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.common.FeatureVersion;
import app.parcel.ParcelCreator;

/** A request to bind a remote service; written by ParcelCreator.writeFields, read by type 23. */
public final class ServiceRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(23);
    /**
     * These arrays have zero length, so one shared instance can stand for "none" without anything
     * ever being stored in it.
     */
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final FeatureVersion[] DEFAULT_FEATURES = new FeatureVersion[0];

    public final int version;
    public final int type;
    public final int code;
    public final String name;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final FeatureVersion[] features;
    public final FeatureVersion[] extraFeatures;
    public final boolean flag;
    public final int mode;
    public final boolean enabled;
    public final String tag;

    /**
     * The arrays, the bundle and the binder are kept by reference, so a later change the caller
     * makes to an array or the bundle shows in this request and in what it writes.
     */
    public ServiceRequest(int version, int type, int code, String name, IBinder binder, Scope[] scopes, Bundle extras, Account account,
            FeatureVersion[] features, FeatureVersion[] extraFeatures, boolean flag, int mode, boolean enabled, String tag) {
        this.version = version;
        this.type = type;
        this.code = code;
        this.name = name;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.features = features;
        this.extraFeatures = extraFeatures;
        this.flag = flag;
        this.mode = mode;
        this.enabled = enabled;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Field order and layout are decided entirely by ParcelCreator.writeFields, so a field
        // added here reaches the parcel only once that method writes it.
        ParcelCreator.writeFields(this, p, flags);
    }
}
