/*
 * Rebuilds parcelable objects from an Android Parcel and allocates typed arrays of them, with one
 * creator class serving many types chosen by the integer given at construction. createFromParcel
 * and newArray each switch on that same integer: type 0 gives IntentSenderResult, type 23 gives
 * ServiceRequest, and any value outside 0 to 28 falls to ClientOptions. Types 0 through 9 read
 * positional layouts, where values must be read in exactly the order they were written. Types 10
 * and above read tagged records through SafeParcelReader, looping over field headers until the
 * record's end position. writeFields produces the tagged layout that type 23 reads back.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.FullSpanItem;
import androidx.recyclerview.widget.LinearLayoutSavedState;
import androidx.recyclerview.widget.StaggeredGridSavedState;
import androidx.versionedparcelable.ParcelImpl;

import kotlin.jvm.internal.Intrinsics;
import app.common.Detail;
import app.common.FeatureVersion;
import app.compat.ParcelWriter;
import app.evsanix.background.FilterConfig;
import app.service.ClientEntry;
import app.service.ConnectionConfig;
import app.service.ConnectionInfo;
import app.service.Extras;
import app.service.Invocation;
import app.service.InvocationLog;
import app.service.Payload;
import app.service.ServiceRequest;
import app.service.TelemetryConfig;
import app.state.IntState;
import app.values.NamedInt;
import app.values.StringPair;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import location.parcel.ClientOptions;
import location.parcel.LocationRequestOptions;
import location.parcel.LocationUpdate;
import location.parcel.StatusResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared creator; {@code type} selects which parcelable is read or which array is made.
 */
public final class ParcelCreator implements android.os.Parcelable.Creator {
    /**
     * Set once in the constructor and read on every call, so one instance always builds the same
     * kind of object and array. Values 0 to 28 select specific classes, and every other value,
     * negative ones included, selects ClientOptions.
     */
    public final int type;

    /**
     * Accepts any int without checking it; the field comment gives the mapping.
     */
    public ParcelCreator(final int type) {
        this.type =  type;
    }

    /** Writes a {@link ServiceRequest} in the field layout read back by type 23. */
    public static void writeFields(ServiceRequest value, final android.os.Parcel parcel, int flags) {
        // beginField opens the outer object and returns its start position. endField at the bottom
        // uses that position to close the object, so every field write must come between the two
        // calls.
        final int start = ParcelWriter.beginField(parcel, 20293);
        final int version = value.version;
        // Each fixed-width int field is a header carrying the field id and size 4, then the raw
        // int. These ids match the case labels of type 23 in createFromParcel, so renumbering one
        // side alone makes the reader put values in the wrong fields or skip them.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        final int requestType = value.type;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(requestType);
        final int code = value.code;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(code);
        final String name = value.name;
        // Strings and the binder go through ParcelWriter helpers that write their own headers
        // under ids 4 and 5.
        ParcelWriter.writeString(parcel, 4, name);
        ParcelWriter.writeBinder(parcel, 5, value.binder);
        // Scopes are written as a typed array under id 6, which type 23 reads back with
        // createTypedArray and Scope.CREATOR.
        ParcelWriter.writeArray(parcel, 6, value.scopes, flags);
        final Bundle extras = value.extras;
        // The bundle is written only when it is non-null, wrapped in beginField and endField so
        // its byte length is recorded. A null extras therefore writes no id 7 at all, and the
        // reader keeps its default new Bundle(), so null comes back as an empty Bundle, not null.
        if (extras != null) {
            final int extrasStart = ParcelWriter.beginField(parcel, 7);
            parcel.writeBundle(extras);
            ParcelWriter.endField(parcel, extrasStart);
        }
        // Id 9 is never written, and type 23 has no case for it; features and extraFeatures use
        // ids 10 and 11.
        ParcelWriter.writeParcelable(parcel, 8, value.account, flags);
        ParcelWriter.writeArray(parcel, 10, value.features, flags);
        ParcelWriter.writeArray(parcel, 11, value.extraFeatures, flags);
        ParcelWriter.writeHeader(parcel, 12, 4);
        // Booleans are stored as a 4-byte int, 1 for true and 0 for false, the shape readBoolean
        // reads back for ids 12 and 14.
        parcel.writeInt(value.flag ? 1 : 0);
        final int mode = value.mode;
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(mode);
        final boolean enabled = value.enabled;
        ParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(enabled ? 1 : 0);
        ParcelWriter.writeString(parcel, 15, value.tag);
        // Closes the object opened at the top. On the reading side, validateObjectHeader gets the
        // end position from what is written here, and that position bounds the field loop.
        ParcelWriter.endField(parcel, start);
    }

    /**
     * Reads one object whose class is fixed by type and leaves the parcel positioned after it. The
     * parcel's position must be at the start of that object's data when this is called.
     */
    @Override
    public final Object createFromParcel(final android.os.Parcel parcel) {
        // Each case must read in step with its type's writer. If the two disagree, the read
        // position drifts and later reads return wrong values or throw.
        switch (this.type) {
            case 0: {
                // Throws before any read if parcel is null. The layout is an int result code, then
                // an int presence flag: any non-zero flag means an Intent follows, and zero means
                // the data is null and nothing more is read.
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                final int resultCode = parcel.readInt();
                final Intent data = parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : null;
                return new IntentSenderResult(data, resultCode);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                // The IntentSender must be present, because checkNotNull throws on null. The
                // Intent read after it may be null.
                Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intrinsics.checkNotNull((Object)parcelable);
                // Java evaluates constructor arguments left to right, so the Intent is read before
                // the two ints, and the first int read becomes the third argument. Reordering
                // these arguments would change the read order.
                return new IntentSenderRequest((IntentSender) parcelable, (Intent)parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            }
            case 2: {
                // The parcel is passed to the IntState constructor, and value is read only after
                // that constructor returns. Whatever the constructor consumes therefore comes
                // before this int in the stream.
                final IntState state = new IntState(parcel);
                state.value = parcel.readInt();
                return state;
            }
            case 3: {
                // This case reads nothing itself; building from the parcel is left wholly to the
                // BackStackRecordState constructor.
                return new androidx.fragment.app.BackStackRecordState(parcel);
            }
            case 4: {
                final androidx.fragment.app.FragmentManagerState state = new androidx.fragment.app.FragmentManagerState();
                // primaryNavActiveWho is reset before the reads and then overwritten by
                // readString, so it ends up as whatever string was written, possibly null.
                state.primaryNavActiveWho = null;
                // The order must match the writer: fragment states, added names, the back stack
                // array, the primary nav name, then the back stack index. Each read continues
                // where the previous one stopped.
                state.fragmentStates = parcel.createTypedArrayList(androidx.fragment.app.FragmentState.CREATOR);
                state.added = parcel.createStringArrayList();
                state.backStack = parcel.createTypedArray(androidx.fragment.app.BackStackRecordState.CREATOR);
                state.primaryNavActiveWho = parcel.readString();
                state.backStackIndex = parcel.readInt();
                return state;
            }
            case 5: {
                // As with type 3, the FragmentState constructor does all the reading here.
                return new androidx.fragment.app.FragmentState(parcel);
            }
            case 6: {
                final LinearLayoutSavedState state = new LinearLayoutSavedState();
                // Three ints in fixed order. The last one gives true only when it equals 1, so 0
                // or any other value gives false.
                state.anchorPosition = parcel.readInt();
                state.anchorOffset = parcel.readInt();
                state.anchorLayoutFromEnd = parcel.readInt() == 1;
                return state;
            }
            case 7: {
                final FullSpanItem item = new FullSpanItem();
                // Three ints come before the count: position, gapDir, then a flag that is true
                // only for the value 1.
                item.position = parcel.readInt();
                item.gapDir = parcel.readInt();
                item.hasUnwantedGapAfter = parcel.readInt() == 1;
                // count is read on its own, and readIntArray then reads its own length prefix and
                // throws if it differs from count. The array is therefore sized from count so the
                // two lengths agree. A count of 0 or below leaves gapPerSpan unassigned and reads no
                // array.
                final int count = parcel.readInt();
                if (count > 0) {
                    parcel.readIntArray(item.gapPerSpan = new int[count]);
                }
                return item;
            }
            case 8: {
                final StaggeredGridSavedState state = new StaggeredGridSavedState();
                // Two anchor ints come first. The two count-prefixed arrays follow, then three
                // flags stored as ints.
                state.anchorPosition = parcel.readInt();
                state.visibleAnchorPosition = parcel.readInt();
                // spanOffsetsSize and spanLookupSize hold the two counts even when they are 0 or
                // negative. The arrays spanOffsets and spanLookup are only created and read when
                // their count is positive.
                final int count = parcel.readInt();
                state.spanOffsetsSize = count;
                if (count > 0) {
                    parcel.readIntArray(state.spanOffsets = new int[count]);
                }
                final int secondCount = parcel.readInt();
                state.spanLookupSize = secondCount;
                if (secondCount > 0) {
                    parcel.readIntArray(state.spanLookup = new int[secondCount]);
                }
                // Each of these three flags is true only when its int is exactly 1.
                state.reverseLayout = parcel.readInt() == 1;
                state.anchorLayoutFromEnd = parcel.readInt() == 1;
                state.lastLayoutRTL = parcel.readInt() == 1;
                // The list is read last and uses the FullSpanItem class loader, so its elements can
                // be rebuilt as FullSpanItem.
                state.fullSpanItems = parcel.readArrayList(FullSpanItem.class.getClassLoader());
                return state;
            }
            case 9: {
                // Like types 3 and 5, construction from the parcel is left to the ParcelImpl
                // constructor.
                return new ParcelImpl(parcel);
            }
            case 10: {
                // Fields in this format are tagged rather than positional. Each header is read,
                // and the switch keys on its low 16 bits as the field id, until the read position
                // reaches limit. Ids without a case are passed to skipUnknownField, so unknown fields
                // do not abort the read. A field that is absent keeps the initial value set here.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                // Both strings start as null, so a missing id 1 or id 2 leaves a null in that slot
                // of the StringPair.
                String first = null;
                String second = null;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 2: {
                            // createString reads the string that belongs to this header's field;
                            // the loop then continues at the next header.
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        // Case 1 is the last label, so falling off the end of the switch ends it
                        // without a break. Every tagged case below has the same shape, and a label
                        // added after the last one would need its own break.
                        case 1: {
                            first = SafeParcelReader.createString(parcel, header);
                        }
                    }
                }
                // Checks that reading stopped exactly at limit, so a field that ran past the
                // record end makes this throw instead of returning a partial object.
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new StringPair(first, second);
            }
            case 11: {
                // Tagged record where id 1 is the name and id 2 the int. An absent id 2 leaves the
                // value at 0.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                String name = null;
                int value = 0;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 2: {
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 1: {
                            name = SafeParcelReader.createString(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new NamedInt(name, value);
            }
            case 12:
            {
                // Twelve fields with ids 1 through 12, passed to the constructor in id order:
                // version, id, token, address, label, uri, code, time, key, scopes, prefix,
                // suffix. The long at id 8 therefore lands between code and key. An absent field
                // stays null, or 0 for version and time.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                long time = 0L;
                String id = null;
                String token = null;
                String address = null;
                String label = null;
                Uri uri = null;
                String code = null;
                String key = null;
                ArrayList scopes = null;
                String prefix = null;
                String suffix = null;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 12: {
                            suffix = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 11: {
                            prefix = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 10: {
                            // createTypedList returns a list of Scope built with Scope.CREATOR.
                            // The list is null if id 10 never appears.
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        }
                        case 9: {
                            key = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 8: {
                            time = SafeParcelReader.readLong(parcel, header);
                            break;
                        }
                        case 7: {
                            code = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 6: {
                            // Uri is a nested parcelable read with Uri.CREATOR as a single field,
                            // so the loop resumes at the next header afterward.
                            uri = (Uri)SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        }
                        case 5: {
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 4: {
                            address = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            token = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            id = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 1: {
                            version = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new GoogleSignInAccount(version, id, token, address, label, uri, code, time, key, scopes, prefix, suffix);
            }
            case 13:
            {
                // Version is id 1 and the name id 2, and the constructor takes them in that order.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                String name = null;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 2: {
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 1: {
                            version = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new Scope(version, name);
            }
            case 14:{
                // Ids are code 1, message 2, PendingIntent 3 and Detail 4, and the Status
                // constructor takes them in that order. Detail is built with Detail.CREATOR and
                // stays null when id 4 is absent.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                String message = null;
                PendingIntent intent = null;
                Detail detail = null;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 4: {
                            detail = (Detail)SafeParcelReader.createParcelable(parcel, header, Detail.CREATOR);
                            break;
                        }
                        case 3: {
                            intent = (PendingIntent)SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case 2: {
                            message = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 1: {
                            code = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new Status(code, message, intent, detail);
            }
            case 15:{
                // Two fields, an int id at 1 and a name at 2. An absent id gives 0 and an absent
                // name gives null.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                int id = 0;
                String name = null;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 2: {
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 1: {
                            id = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new ClientEntry(id, name);
            }
            case 16:{
                // This case and several below cast the header to short rather than char. For ids 1
                // to 15 both casts give the same value, and low halves with the top bit set match
                // no label under either cast, so both send every header to the same case.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                List invocations = null;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((short)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 2: {
                            // Elements are built with Invocation.CREATOR. The list stays null when
                            // id 2 is absent.
                            invocations = SafeParcelReader.createTypedList(parcel, header, Invocation.CREATOR);
                            break;
                        }
                        case 1: {
                            version = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new InvocationLog(version, invocations);
            }
            case 17:{
                // Nine fields in id order 1 to 9, the same order the constructor takes. category
                // defaults to -1 when id 9 is absent, while every other numeric field defaults to
                // 0. A record carrying only id 1 = 3 therefore builds Invocation with kind 3,
                // zeros, nulls and category -1.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                long startTime = 0L;
                long endTime = 0L;
                String name = null;
                String info = null;
                int kind = 0;
                int result = 0;
                int status = 0;
                int code = 0;
                int category = -1;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 9: {
                            category = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 8: {
                            code = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 7: {
                            info = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 6: {
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            endTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        }
                        case 4: {
                            startTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        }
                        case 3: {
                            status = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            result = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 1: {
                            kind = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new Invocation(kind, result, status, startTime, endTime, name, info, code, category);
            }
            case 18:{
                // The account at id 2 and the GoogleSignInAccount at id 4 are each a nested
                // parcelable, read as one field by createParcelable. Both stay null when absent,
                // and version and mode default to 0.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                Account account = null;
                int mode = 0;
                GoogleSignInAccount signInAccount = null;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((short)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 4: {
                            signInAccount = (GoogleSignInAccount)SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        }
                        case 3: {
                            mode = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            account = (Account)SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        }
                        case 1: {
                            version = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new Payload(version, account, mode, signInAccount);
            }
            case 19:
            {
                // The constructor order version, binder, detail, flag, enabled differs from the id
                // order: the binder is id 2, detail id 3, flag id 4 and enabled id 5. Both
                // booleans are false when absent.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                Detail detail = null;
                boolean flag = false;
                IBinder binder = null;
                boolean enabled = false;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((short)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 5: {
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 4: {
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 3: {
                            detail = (Detail)SafeParcelReader.createParcelable(parcel, header, Detail.CREATOR);
                            break;
                        }
                        case 2: {
                            // readIBinder reads a raw binder object rather than a parcelable.
                            binder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        }
                        case 1: {
                            version = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new Extras(version, binder, detail, flag, enabled);
            }
            case 20:
            {
                // Id order and constructor order differ here. The ids are version 1, enabled 2,
                // active 3, size 4, period 5, but the constructor takes version, size, period,
                // enabled, active. A record with only id 4 = 10 and id 2 = true builds
                // TelemetryConfig(0, 10, 0, true, false).
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                int size = 0;
                int period = 0;
                boolean enabled = false;
                boolean active = false;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((short)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 5: {
                            period = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            size = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            active = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 2: {
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 1: {
                            version = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new TelemetryConfig(version, size, period, enabled, active);
            }
            case 21:{
                // Built with a no-argument constructor and filled by direct assignment after the
                // loop. An absent field leaves null for extras, features and config, and 0 for
                // value.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                Bundle bundle = null;
                FeatureVersion[] array = null;
                ConnectionConfig config = null;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 4: {
                            config = (ConnectionConfig)SafeParcelReader.createParcelable(parcel, header, ConnectionConfig.CREATOR);
                            break;
                        }
                        case 3: {
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            // The FeatureVersion array is built element by element with
                            // FeatureVersion.CREATOR and cast to the array type.
                            array = (FeatureVersion[])SafeParcelReader.createTypedArray(parcel, header, FeatureVersion.CREATOR);
                            break;
                        }
                        case 1: {
                            // The bundle is read by hand rather than through a SafeParcelReader
                            // helper. readSize gives the field's byte count, dataPosition marks
                            // where it starts, and a size of 0 means null. After readBundle, the
                            // position is forced to start plus size so the next header is read
                            // from the field's end; a start of 120 and a size of 64 puts the next
                            // read at 184.
                            final int size = SafeParcelReader.readSize(parcel, header);
                            final int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                bundle = null;
                                break;
                            }
                            bundle = parcel.readBundle();
                            parcel.setDataPosition(dataPosition + size);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                final ConnectionInfo info = new ConnectionInfo();
                info.extras = bundle;
                info.features = array;
                info.value = value;
                info.config = config;
                return info;
            }
            case 22:{
                // The constructor takes telemetry, enabled, active, included, count, excluded,
                // which is id order 1 to 6. Both int arrays are null when absent or when their
                // size is 0.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                TelemetryConfig telemetry = null;
                int[] included = null;
                int[] excluded = null;
                boolean enabled = false;
                boolean active = false;
                int count = 0;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 6: {
                            // Same pattern as the bundle in type 21. A zero size gives null;
                            // otherwise createIntArray reads the array, and the position jumps to
                            // start plus size so the loop resumes at the field's end.
                            final int size = SafeParcelReader.readSize(parcel, header);
                            final int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                excluded = null;
                                break;
                            }
                            excluded = parcel.createIntArray();
                            parcel.setDataPosition(dataPosition + size);
                            break;
                        }
                        case 5: {
                            // The int at id 5 sits between the two arrays in the layout but comes
                            // just before excluded in the constructor.
                            count = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            final int size = SafeParcelReader.readSize(parcel, header);
                            final int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                included = null;
                                break;
                            }
                            // Same handling as id 6, for the included array at id 4.
                            included = parcel.createIntArray();
                            parcel.setDataPosition(dataPosition + size);
                            break;
                        }
                        case 3: {
                            active = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 2: {
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 1: {
                            // The telemetry record at id 1 is read with TelemetryConfig.CREATOR
                            // and stays null when absent.
                            telemetry = (TelemetryConfig)SafeParcelReader.createParcelable(parcel, header, TelemetryConfig.CREATOR);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new ConnectionConfig(telemetry, enabled, active, included, count, excluded);
            }
            case 23:{
                // The defaults here differ from the other cases. Scopes start as DEFAULT_SCOPES,
                // features as DEFAULT_FEATURES, and extras as a new empty Bundle, so a missing
                // field yields a default rather than null.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
                Bundle bundle = new Bundle();
                FeatureVersion[] features = ServiceRequest.DEFAULT_FEATURES;
                // extraFeatures starts as the same array reference as features, not a copy, so
                // both share DEFAULT_FEATURES until id 10 or 11 replaces one.
                FeatureVersion[] extraFeatures = features;
                int version = 0;
                int requestType = 0;
                int code = 0;
                String name = null;
                IBinder binder = null;
                Account account = null;
                boolean flag = false;
                int mode = 0;
                boolean enabled = false;
                String tag = null;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 15: {
                            tag = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 14: {
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 13: {
                            mode = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 12: {
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 11: {
                            extraFeatures = (FeatureVersion[])SafeParcelReader.createTypedArray(parcel, header, FeatureVersion.CREATOR);
                            break;
                        }
                        case 10: {
                            features = (FeatureVersion[])SafeParcelReader.createTypedArray(parcel, header, FeatureVersion.CREATOR);
                            break;
                        }
                        // There is no case 9, matching writeFields, so an id 9 from any writer is
                        // skipped by the default branch.
                        case 8: {
                            account = (Account)SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        }
                        case 7: {
                            final int size = SafeParcelReader.readSize(parcel, header);
                            final int dataPosition = parcel.dataPosition();
                            // A present id 7 with size 0 sets the bundle to null, while an absent
                            // id 7 keeps the empty Bundle. The two cases give different results.
                            if (size != 0) {
                                bundle = parcel.readBundle();
                                parcel.setDataPosition(dataPosition + size);
                                break;
                            }
                            bundle = null;
                            break;
                        }
                        case 6: {
                            // Scopes replace the default only when id 6 is present. An empty array
                            // written under id 6 replaces it as well.
                            scopes = (Scope[])SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        }
                        case 5: {
                            binder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        }
                        case 4: {
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            code = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            requestType = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 1: {
                            version = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                // The argument order matches the order of writes in writeFields, version first and
                // tag last.
                return new ServiceRequest(version, requestType, code, name, binder, scopes, bundle, account, features, extraFeatures, flag, mode, enabled, tag);
            }
            case 24:{
                // Ids are version 1, code 2, intent 3 and message 4, and the constructor takes
                // them in that order. An absent PendingIntent or message stays null.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                String message = null;
                int code = 0;
                PendingIntent intent = null;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((short)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 4: {
                            message = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            intent = (PendingIntent)SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case 2: {
                            code = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 1: {
                            version = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new Detail(version, code, intent, message);
            }
            case 25:{
                // Id 1 is the name and id 2 the version, the reverse of Scope, and value defaults
                // to -1 when id 3 is absent. The constructor takes name, version, value.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                String name = null;
                long value = -1L;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 3: {
                            value = SafeParcelReader.readLong(parcel, header);
                            break;
                        }
                        case 2: {
                            version = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 1: {
                            name = SafeParcelReader.createString(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new FeatureVersion(name, version, value);
            }
            case 26:{
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                // Stays null unless id 1 is present, so an empty record builds StatusResult(null).
                Status status = null;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    // A single-field record, so an if takes the place of the switch. Any id other
                    // than 1 goes to skipUnknownField.
                    if ((short)header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                    else {
                        status = (Status)SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new StatusResult(status);
            }
            case 27:{
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                // Absent fields keep these defaults: clients fall back to DEFAULT_CLIENTS and
                // maxWait to Long.MAX_VALUE. Ids 2 through 4 have no case and go to
                // skipUnknownField.
                List clients = LocationRequestOptions.DEFAULT_CLIENTS;
                long maxWait = Long.MAX_VALUE;
                // request stays null unless id 1 is present. The strings start null and the
                // booleans false until their ids appear.
                LocationRequest request = null;
                String tag = null;
                String label = null;
                String attribution = null;
                boolean enabled = false;
                boolean visible = false;
                boolean active = false;
                boolean strict = false;
                boolean delayed = false;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 14: {
                            maxWait = SafeParcelReader.readLong(parcel, header);
                            break;
                        }
                        case 13: {
                            attribution = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 12: {
                            delayed = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 11: {
                            strict = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 10: {
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 9: {
                            active = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 8: {
                            visible = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 7: {
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 6: {
                            tag = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            // A present id 5 replaces DEFAULT_CLIENTS with a list built by
                            // ClientEntry.CREATOR.
                            clients = SafeParcelReader.createTypedList(parcel, header, ClientEntry.CREATOR);
                            break;
                        }
                        case 1: {
                            request = (LocationRequest)SafeParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                // The constructor takes request, clients, tag, enabled, visible, active, label,
                // strict, delayed, attribution, maxWait, which is id 1 followed by ids 5 through
                // 14 in order.
                return new LocationRequestOptions(request, clients, tag, enabled, visible, active, label, strict, delayed, attribution, maxWait);
            }
            case 28:{
                // version starts at 1, not 0, so a record without id 1 is built with version 1.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                int version = 1;
                LocationRequestOptions options = null;
                // Ids 3, 5 and 6 are raw binders read with readIBinder. Id 4 is a PendingIntent
                // parcelable and id 2 a nested options record read with
                // LocationRequestOptions.CREATOR.
                IBinder listener = null;
                PendingIntent pendingIntent = null;
                IBinder callback = null;
                IBinder token = null;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 6: {
                            token = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        }
                        case 5: {
                            callback = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        }
                        case 4: {
                            pendingIntent = (PendingIntent)SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case 3: {
                            listener = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        }
                        case 2: {
                            options = (LocationRequestOptions)SafeParcelReader.createParcelable(parcel, header, LocationRequestOptions.CREATOR);
                            break;
                        }
                        case 1: {
                            version = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new LocationUpdate(version, options, listener, pendingIntent, callback, token);
            }
            default:{
                // Reached for any type outside 0 to 28. filterConfig and list start from the
                // ClientOptions defaults and tag from null, and the constructor takes them in id
                // order 1, 2, 3.
                final int limit = SafeParcelReader.validateObjectHeader(parcel);
                String tag = null;
                FilterConfig filterConfig = ClientOptions.DEFAULT_FILTER;
                List list = ClientOptions.DEFAULT_CLIENTS;
                while (parcel.dataPosition() < limit) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 3: {
                            tag = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            list = SafeParcelReader.createTypedList(parcel, header, ClientEntry.CREATOR);
                            break;
                        }
                        case 1: {
                            filterConfig = (FilterConfig)SafeParcelReader.createParcelable(parcel, header, FilterConfig.CREATOR);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, limit);
                return new ClientOptions(filterConfig, list, tag);
            }
        }
    }

    @Override
    public final Object[] newArray(final int n) {
        // Returns an empty array of the class createFromParcel builds for the same type, so both
        // switches must keep the same mapping. Adding a type to one but not the other makes arrays
        // and elements disagree. A negative n makes Java throw NegativeArraySizeException.
        switch (this.type) {
            case 0:
                return new IntentSenderResult[n];
            case 1:
                return new IntentSenderRequest[n];
            case 2:
                return new IntState[n];
            case 3:
                return new androidx.fragment.app.BackStackRecordState[n];
            case 4:
                return new androidx.fragment.app.FragmentManagerState[n];
            case 5:
                return new androidx.fragment.app.FragmentState[n];
            case 6:
                return new LinearLayoutSavedState[n];
            case 7:
                return new FullSpanItem[n];
            case 8:
                return new StaggeredGridSavedState[n];
            case 9:
                return new ParcelImpl[n];
            case 10:
                return new StringPair[n];
            case 11:
                return new NamedInt[n];
            case 12:
                return new GoogleSignInAccount[n];
            case 13:
                return new Scope[n];
            case 14:
                return new Status[n];
            case 15:
                return new ClientEntry[n];
            case 16:
                return new InvocationLog[n];
            case 17:
                return new Invocation[n];
            case 18:
                return new Payload[n];
            case 19:
                return new Extras[n];
            case 20:
                return new TelemetryConfig[n];
            case 21:
                return new ConnectionInfo[n];
            case 22:
                return new ConnectionConfig[n];
            case 23:
                return new ServiceRequest[n];
            case 24:
                return new Detail[n];
            case 25:
                return new FeatureVersion[n];
            case 26:
                return new StatusResult[n];
            case 27:
                return new LocationRequestOptions[n];
            case 28:
                return new LocationUpdate[n];
            // Mirrors the default branch of createFromParcel, so any type outside 0 to 28
            // allocates ClientOptions arrays.
            default:
                return new ClientOptions[n];
        }
    }
}
