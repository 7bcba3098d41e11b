// Stand-in for the Play Billing client's event logger (R8 name l.m2_2).
package l;

import android.util.Log;

public final class m2_2 {
    public void z(String event) {
        Log.w("BillingClient", event);
    }
}
