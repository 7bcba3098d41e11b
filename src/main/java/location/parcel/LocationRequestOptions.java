/*
 * Holds a location request, its clients, a tag, five flags, a label, an attribution and maxWait as
 * a safe parcelable. writeFields writes the request under id 1 and the other fields under ids 5 to
 * 14 in declaration order. Ids 2 to 4 are never written. The constructor only stores its arguments
 * and checks none of them.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.location.LocationRequest;

import app.compat.ParcelWriter;
import app.parcel.ParcelCreator;
import app.service.ClientEntry;

import java.util.Collections;
import java.util.List;

/** A location request with its clients and options; fields 1 and 5-14 (2-4 unused). */
public final class LocationRequestOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(27);
    public static final List<ClientEntry> DEFAULT_CLIENTS = Collections.emptyList();

    public final LocationRequest request;
    public final List<ClientEntry> clients;
    public final String tag;
    public final boolean enabled;
    public final boolean visible;
    public final boolean active;
    public final String label;
    public final boolean strict;
    public final boolean delayed;
    public final String attribution;
    public final long maxWait;

    /**
     * Five boolean parameters sit close together here (enabled, visible, active, strict, delayed),
     * and swapping two of them compiles without error. Their order matches ids 7 to 9, 11 and 12.
     */
    public LocationRequestOptions(LocationRequest request, List<ClientEntry> clients, String tag, boolean enabled, boolean visible, boolean active,
            String label, boolean strict, boolean delayed, String attribution, long maxWait) {
        this.request = request;
        this.clients = clients;
        this.tag = tag;
        this.enabled = enabled;
        this.visible = visible;
        this.active = active;
        this.label = label;
        this.strict = strict;
        this.delayed = delayed;
        this.attribution = attribution;
        this.maxWait = maxWait;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        // In the safe-parcel format each field is identified by its id, not by its write position,
        // so the gap from 1 to 5 must stay as it is.
        ParcelWriter.writeParcelable(p, 1, request, flags);
        ParcelWriter.writeList(p, 5, clients, flags);
        ParcelWriter.writeString(p, 6, tag);
        // The booleans go under ids 7, 8 and 9.
        ParcelWriter.writeBoolean(p, 7, enabled);
        ParcelWriter.writeBoolean(p, 8, visible);
        ParcelWriter.writeBoolean(p, 9, active);
        ParcelWriter.writeString(p, 10, label);
        // Ids 11 and 12 hold strict and delayed, after the label string under id 10.
        ParcelWriter.writeBoolean(p, 11, strict);
        ParcelWriter.writeBoolean(p, 12, delayed);
        ParcelWriter.writeString(p, 13, attribution);
        // maxWait is written as a long under the last id, 14.
        ParcelWriter.writeLong(p, 14, maxWait);
    }
}
