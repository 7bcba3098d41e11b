/*
 * Holds two ints and an Intent as a safe parcelable. writeFields writes the ints under ids 1 and 2
 * and the Intent as a nested parcelable under id 3. CREATOR comes from TypedParcelCreator(6), and
 * the constructor stores its arguments unchecked.
 */
package payload;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.compat.ParcelWriter;

import location.parcel.TypedParcelCreator;

/** Two ints and an Intent (fields 1-3). */
public final class IntentPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(6);

    public final int first;
    public final int second;
    public final Intent intent;

    public IntentPayload(int first, int second, Intent intent) {
        this.first = first;
        this.second = second;
        this.intent = intent;
    }

    @Override
    protected void writeFields(Parcel p, int flags) {
        ParcelWriter.writeInt(p, 1, first);
        ParcelWriter.writeInt(p, 2, second);
        ParcelWriter.writeParcelable(p, 3, intent, flags);
    }
}
