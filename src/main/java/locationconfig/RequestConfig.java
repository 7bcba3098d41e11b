/*
 * Holds five settings as a safe parcelable and writes them under ids 1 to 5 in declaration order.
 * Each write uses the writer that matches the field's Java type: boolean, long, float, long, int.
 * Changing a field's type therefore also means changing the writer it uses.
 */
package locationconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;

import location.parcel.TypedParcelCreator;

/** Sampling settings: enabled, period, threshold, deadline, update limit (fields 1-5). */
public final class RequestConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(5);

    public final boolean enabled;
    public final long period;
    public final float threshold;
    public final long deadline;
    public final int limit;

    public RequestConfig(boolean enabled, long period, float threshold, long deadline, int limit) {
        this.enabled = enabled;
        this.period = period;
        this.threshold = threshold;
        this.deadline = deadline;
        this.limit = limit;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeBoolean(p, 1, enabled);
        ParcelWriter.writeLong(p, 2, period);
        ParcelWriter.writeFloat(p, 3, threshold);
        ParcelWriter.writeLong(p, 4, deadline);
        ParcelWriter.writeInt(p, 5, limit);
    }
}
