// Stand-in for an R8-merged Runnable: kind 4 is the Play Billing client's acknowledge timeout; kind 21 is the app's toast.
package l;

import android.content.Context;
import android.widget.Toast;

import app.compat.AcknowledgePurchaseResponseListener;
import app.compat.BillingResult;
import app.compat.b_2;
import app.compat.r_2;

public final class i_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public i_2(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    public i_2(b_2 client, AcknowledgePurchaseResponseListener listener, int kind) {
        this(listener, kind, client);
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                // SERVICE_TIMEOUT
                BillingResult result = new BillingResult(-3);
                ((b_2) arg).f.z(r_2.b(24, 3, result));
                ((AcknowledgePurchaseResponseListener) target).handleBillingResult(result);
                break;
            default:
                Toast.makeText((Context) target, (String) arg, Toast.LENGTH_LONG).show();
        }
    }
}
