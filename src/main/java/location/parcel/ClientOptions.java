/*
 * Holds a filter, its clients and a tag as a safe parcelable, and writeFields writes them under
 * ids 1 to 3. DEFAULT_FILTER is one shared FilterConfig instance. DEFAULT_CLIENTS comes from
 * Collections.emptyList, so it is immutable and adding to it throws.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;
import app.evsanix.background.FilterConfig;
import app.parcel.ParcelCreator;
import app.service.ClientEntry;

import java.util.Collections;
import java.util.List;

/** A filter with the clients it serves and a tag (fields 1-3). */
public final class ClientOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(29);
    public static final FilterConfig DEFAULT_FILTER = new FilterConfig(1, 1, -1L, -1L);
    public static final List<ClientEntry> DEFAULT_CLIENTS = Collections.emptyList();

    public final FilterConfig filter;
    public final List<ClientEntry> clients;
    public final String tag;

    public ClientOptions(FilterConfig filter, List<ClientEntry> clients, String tag) {
        this.filter = filter;
        this.clients = clients;
        this.tag = tag;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        // The filter is written as a nested parcelable, the clients as a list and the tag as a
        // string. Each field is identified by its id, so each id must stay with the same field.
        ParcelWriter.writeParcelable(p, 1, filter, flags);
        ParcelWriter.writeList(p, 2, clients, flags);
        ParcelWriter.writeString(p, 3, tag);
    }
}
