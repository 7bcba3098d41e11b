/*
 * Round-trips every Parcelable type the creators handle and compares the result field by field
 * through reflection. It checks that each CREATOR reads exactly the bytes that writeToParcel
 * wrote. It also checks that a parcel holding only unknown fields reads as each type's defaults,
 * and that a truncated or over-long object throws ParseException. Helpers recurse through Bundles,
 * Intents, lists, arrays and public fields, so every tested class must expose a public static
 * CREATOR.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.fragment.app.BackStackRecordState;
import androidx.fragment.app.FragmentManagerState;
import androidx.fragment.app.FragmentState;
import androidx.recyclerview.widget.FullSpanItem;
import androidx.recyclerview.widget.LinearLayoutSavedState;
import androidx.recyclerview.widget.StaggeredGridSavedState;
import androidx.versionedparcelable.ParcelImpl;

import app.common.Detail;
import app.common.FeatureVersion;
import app.compat.ParcelWriter;
import app.evsanix.background.FilterConfig;
import app.service.*;
import app.state.IntState;
import app.values.NamedInt;
import app.values.StringPair;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import location.parcel.*;
import locationconfig.RequestConfig;
import parcels.RequestData;
import parcels.ResponseData;
import payload.*;
import status.StatusData;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ParcelCreator (types 0-29) and TypedParcelCreator (0-9): round trips, absent-field defaults, malformed parcels. */
@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {
    private final Binder binder = new Binder();
    private final Intent intent = new Intent("a").putExtra("k", 1);

    /** Writes value, reads it back with its class's CREATOR to the last byte and compares field by field. */
    private static void roundTrip(Parcelable... values) throws Exception {
        for (Parcelable value : values) {
            Parcel p = Parcel.obtain();
            value.writeToParcel(p, 0);
            // Records how many bytes the write produced before rewinding.
            int size = p.dataPosition();
            p.setDataPosition(0);
            // The CREATOR is looked up by reflection, so every value must be a class with a public
            // CREATOR field.
            Object back = ((Parcelable.Creator<?>) value.getClass().getField("CREATOR").get(null)).createFromParcel(p);
            // The reader must stop on exactly the last written byte. If it reads too few or too
            // many, a field was skipped or misread.
            assertEquals(value.getClass().getName(), size, p.dataPosition());
            p.recycle();
            assertFieldsEqual(value.getClass().getSimpleName(), value, back);
        }
    }

    /** Own types public field by field (and their CREATOR makes arrays of them), Bundles by key, Intents by filter and extras. */
    private static void assertFieldsEqual(String at, Object want, Object got) throws Exception {
        // A null on either side passes only when both are null.
        if (want == null || got == null) {
            assertEquals(at, want, got);
        } else if (want instanceof Bundle) {
            // Key sets must match first, and values are then compared key by key, recursively.
            assertEquals(at, ((Bundle) want).keySet(), ((Bundle) got).keySet());
            for (String key : ((Bundle) want).keySet()) {
                assertFieldsEqual(at + "." + key, ((Bundle) want).get(key), ((Bundle) got).get(key));
            }
        } else if (want instanceof Intent) {
            // filterEquals leaves extras out, so the extras are compared separately.
            assertTrue(at, ((Intent) want).filterEquals((Intent) got));
            assertFieldsEqual(at, ((Intent) want).getExtras(), ((Intent) got).getExtras());
        } else if (want instanceof List) {
            // Lists are compared as arrays, so a List.of input may come back as another List type.
            assertFieldsEqual(at, ((List<?>) want).toArray(), ((List<?>) got).toArray());
        } else if (want.getClass().isArray()) {
            assertEquals(at, Array.getLength(want), Array.getLength(got));
            for (int i = 0; i < Array.getLength(want); i++) {
                assertFieldsEqual(at + "[" + i + "]", Array.get(want, i), Array.get(got, i));
            }
        } else if (want.getClass().getName().matches("(android|java)\\..*")) {
            assertEquals(at, want, got);
        } else {
            assertEquals(at, want.getClass(), got.getClass());
            Object creator = want.getClass().getField("CREATOR").get(null);
            // The creator's newArray must create arrays of this exact class.
            assertEquals(at, want.getClass(), ((Parcelable.Creator<?>) creator).newArray(1).getClass().getComponentType());
            // getFields lists only public fields, including inherited ones. Static fields are
            // skipped so that CREATOR and the constants are not recursed into.
            for (Field f : want.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    assertFieldsEqual(at + "." + f.getName(), f.get(want), f.get(got));
                }
            }
        }
    }

    @Test
    public void everyParcelCreatorTypeRoundTrips() throws Exception {
        // FLAG_IMMUTABLE is required when creating a PendingIntent on recent platforms.
        PendingIntent pending = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        IntState state = new IntState(AbsSavedState.EMPTY_STATE);
        state.value = 9;
        BackStackRecordState backStack = new BackStackRecordState();
        backStack.ops = new int[] {1, 2};
        backStack.fragmentWhos = new ArrayList<>(List.of("f"));
        backStack.name = "name";
        backStack.reorderingAllowed = true;
        FragmentState fragment = new FragmentState();
        fragment.className = "Cls";
        fragment.fragmentId = 4;
        fragment.arguments = new Bundle();
        fragment.arguments.putString("arg", "v");
        FragmentManagerState manager = new FragmentManagerState();
        manager.fragmentStates = new ArrayList<>(List.of(fragment));
        manager.added = new ArrayList<>(List.of("w"));
        manager.backStack = new BackStackRecordState[] {backStack};
        manager.primaryNavActiveWho = "p";
        manager.backStackIndex = 3;
        LinearLayoutSavedState linear = new LinearLayoutSavedState();
        linear.anchorPosition = 5;
        linear.anchorLayoutFromEnd = true;
        FullSpanItem item = new FullSpanItem();
        item.position = 2;
        item.gapPerSpan = new int[] {7};
        item.hasUnwantedGapAfter = true;
        StaggeredGridSavedState grid = new StaggeredGridSavedState();
        grid.spanOffsetsSize = 2;
        grid.spanOffsets = new int[] {1, 2};
        grid.fullSpanItems = new ArrayList<>(List.of(item));
        grid.lastLayoutRTL = true;
        Detail detail = new Detail(1, 2, pending, "m");
        // Reused below inside Status, Payload and ServiceRequest, so nested SafeParcel objects are
        // covered too.
        GoogleSignInAccount account = new GoogleSignInAccount(3, "id", "t", "e", "n", Uri.parse("http://x/y"), "c", 99L, "k",
                new ArrayList<>(List.of(new Scope(1, "s"))), "g", "f");
        ConnectionInfo info = new ConnectionInfo();
        info.extras = fragment.arguments;
        info.features = new FeatureVersion[] {new FeatureVersion("f", 2, 3L)};
        info.value = 4;
        info.config = new ConnectionConfig(new TelemetryConfig(1, 2, 3, true, false), true, false, new int[] {1, 2}, 5, new int[] {6});
        LocationRequest request = new LocationRequest(0);
        request.priority = 100;
        request.interval = 5L;
        request.numUpdates = 2;
        request.smallestDisplacement = 1.5f;
        request.waitForAccurateLocation = true;
        LocationRequestOptions options = new LocationRequestOptions(request, List.of(new ClientEntry(5, "pkg")), "t", true, false, true,
                "l", false, true, "at", 7L);
        // Several types appear twice, once filled and once with null fields, so both the present
        // and the absent encodings are read back.
        roundTrip(new IntentSenderResult(intent, 3), new IntentSenderResult(null, 0),
                new IntentSenderRequest(new IntentSender(binder), intent, 1, 2), state, manager, linear, item, grid,
                new ParcelImpl(new NamedInt("q", 1)), new StringPair("a", null), new NamedInt("n", 7), account,
                new Status(5, "m", pending, detail), new InvocationLog(1, List.of(new Invocation(1, 2, 3, 4L, 5L, "n", "i", 8, 9))),
                new InvocationLog(1, null), new Payload(1, new Account("a", "b"), 2, account), new Extras(1, binder, detail, true, false),
                info, new ServiceRequest(1, 2, 3, "n", binder, new Scope[] {new Scope(1, "s")}, fragment.arguments, new Account("a", "b"),
                        info.features, new FeatureVersion[] {new FeatureVersion("x", 1, -1)}, true, 6, true, "t"),
                new StatusResult(new Status(1, null, null, null)), new LocationUpdate(2, options, binder, pending, null, binder),
                new ClientOptions(new FilterConfig(2, 3, 4L, 5L), List.of(new ClientEntry(1, "p")), "x"));
    }

    @Test
    public void everyTypedParcelCreatorTypeRoundTrips() throws Exception {
        LocationAvailability availability = new LocationAvailability();
        availability.cellStatus = 2;
        availability.elapsedRealtimeNs = 4L;
        availability.locationStatus = 5;
        availability.networkStatuses = new FilterConfig[] {new FilterConfig(1, 2, 3L, 4L)};
        Location location = new Location("gps");
        location.setLatitude(1.5);
        LocationRequest request = new LocationRequest(0);
        request.expirationTime = 9L;
        request.smallestDisplacement = 2.5f;
        // Covers the TypedParcelCreator types, including null binder and option fields and an
        // empty client list.
        roundTrip(new ParcelableOptions(3, new ClientOptions(new FilterConfig(1, 2, 3L, 4L), List.of(), null), binder, null), availability, request,
                new LocationResult(List.of(location)), new RequestConfig(false, 1L, 2f, 3L, 4), new IntentPayload(1, 2, intent),
                new StringListPayload(List.of("a", "b"), "t"), new StringListPayload(null, null), new RequestPayload(1, new RequestData()),
                new ResponsePayload(1, new StatusData(), new ResponseData()));
    }

    @Test
    public void absentFieldsReadAsDefaults() throws Exception {
        // ServiceRequest written with null extras, scopes and features.
        Parcel p = Parcel.obtain();
        // Writing through writeFields leaves the nulls as they are. Reading them back then applies
        // the substitutions checked next.
        ParcelCreator.writeFields(new ServiceRequest(1, 2, 3, null, null, null, null, null, null, null, false, 0, false, null), p, 0);
        p.setDataPosition(0);
        // On reading, null scopes become DEFAULT_SCOPES, null extras become an empty Bundle, and
        // both null feature arrays become DEFAULT_FEATURES.
        assertFieldsEqual("request", new ServiceRequest(1, 2, 3, null, null, ServiceRequest.DEFAULT_SCOPES, new Bundle(), null,
                ServiceRequest.DEFAULT_FEATURES, ServiceRequest.DEFAULT_FEATURES, false, 0, false, null), ServiceRequest.CREATOR.createFromParcel(p));
        // An object holding only unknown fields (short and long form): every field keeps its default.
        LocationRequest request = new LocationRequest(0);
        // These values, like the availability ones below, are what the creators assign when no
        // field is present. They are set here so the comparison has something to match.
        request.priority = 102;
        request.interval = 3600000L;
        request.fastestInterval = 600000L;
        request.expirationTime = Long.MAX_VALUE;
        request.numUpdates = Integer.MAX_VALUE;
        LocationAvailability availability = new LocationAvailability();
        availability.cellStatus = 1;
        availability.wifiStatus = 1;
        availability.locationStatus = 1000;
        // The expected objects hold each creator's defaults, for example -1 as the last Invocation
        // value and Long.MAX_VALUE as the final options value.
        Object[] expected = {new Invocation(0, 0, 0, 0L, 0L, null, null, 0, -1), new FeatureVersion(null, 0, -1L),
                new LocationRequestOptions(null, LocationRequestOptions.DEFAULT_CLIENTS, null, false, false, false, null, false, false, null, Long.MAX_VALUE),
                new LocationUpdate(1, null, null, null, null, null), new ClientOptions(ClientOptions.DEFAULT_FILTER, ClientOptions.DEFAULT_CLIENTS, null),
                new ParcelableOptions(1, null, null, null), availability, request, new LocationResult(LocationResult.EMPTY_LOCATIONS),
                new FilterConfig(1, 1, -1L, -1L), new RequestConfig(true, 50L, 0f, Long.MAX_VALUE, Integer.MAX_VALUE)};
        for (Object want : expected) {
            // The same parcel is rewritten for each type, so the bytes left from the earlier read
            // get overwritten.
            p.setDataPosition(0);
            int start = ParcelWriter.beginField(p, 20293);
            ParcelWriter.writeInt(p, 99, 7);
            // Fields 99 and 98 belong to none of these types, so the reader has to skip one short
            // and one long field.
            ParcelWriter.writeString(p, 98, "unknown");
            ParcelWriter.endField(p, start);
            // Cuts the parcel off at the new object's end, so no leftover bytes from earlier
            // writes stay behind it.
            p.setDataSize(p.dataPosition());
            p.setDataPosition(0);
            assertFieldsEqual("empty", want, ((Parcelable.Creator<?>) want.getClass().getField("CREATOR").get(null)).createFromParcel(p));
            // All of the object was consumed, unknown fields included.
            assertEquals(p.dataSize(), p.dataPosition());
        }
        p.recycle();
    }

    @Test
    public void truncatedOrOverreadParcelThrows() {
        Parcel truncated = Parcel.obtain();
        new NamedInt("abc", 1).writeToParcel(truncated, 0);
        // Dropping the last 4 bytes leaves the final field incomplete, so reading runs past the
        // data.
        truncated.setDataSize(truncated.dataSize() - 4);
        truncated.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> NamedInt.CREATOR.createFromParcel(truncated));
        // The object claims 4 bytes but its one field takes 12.
        Parcel overread = Parcel.obtain();
        overread.writeInt(0xFFFF0000 | 20293);
        overread.writeInt(4);
        // Field 3 is written after a header whose declared length it exceeds, so the reader must
        // detect that the object's end has been passed.
        ParcelWriter.writeLong(overread, 3, 1L);
        overread.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> FeatureVersion.CREATOR.createFromParcel(overread));
    }
}
