// Stand-in for the Play Billing client's acknowledge task (R8 name n_2, kind 3 = acknowledgePurchase).
package app.compat;

import androidx.emoji2.text.t_2;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

public final class n_2 implements Callable<Object> {
    private final b_2 client;
    private final t_2 params;
    private final AcknowledgePurchaseResponseListener listener;

    public n_2(b_2 client, t_2 params, AcknowledgePurchaseResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    /** Marks the owned purchase with this token acknowledged; the answer goes to the listener on the main looper. */
    @Override
    public Object call() throws Exception {
        BillingResult result = b1.t_2.f;
        for (Purchase purchase : b_2.purchases) {
            if (params.b.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken")))) {
                purchase.c.put("acknowledged", true);
                result = new BillingResult(0);
            }
        }
        BillingResult answer = result;
        client.e().post(() -> listener.handleBillingResult(answer));
        return null;
    }
}
