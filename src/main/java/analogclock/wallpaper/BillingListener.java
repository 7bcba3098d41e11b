/*
 * Routes billing callbacks to the UpgradeToPRO activity it holds, and response code 0 is the only
 * success. A successful setup posts a ClockTicker built with code 20 and this listener to the UI
 * thread. Purchase query and update results go to the activity's handlePurchases, and a successful
 * acknowledgement calls grantPro. Most failures show a toast and finish the activity. A lost
 * connection, or a query that finds no purchase, only shows a toast.
 */
package analogclock.wallpaper;

import java.util.List;

import app.compat.AcknowledgePurchaseResponseListener;
import app.compat.BillingClientStateListener;
import app.compat.BillingResult;
import app.compat.PurchasesResponseListener;
import app.compat.PurchasesUpdatedListener;
import style_7.brandanalogclock_7.R;
import style_7.brandanalogclock_7.UpgradeToPRO;
import tasks.ClockTicker;

public final class BillingListener implements PurchasesUpdatedListener, BillingClientStateListener, PurchasesResponseListener,
        AcknowledgePurchaseResponseListener {
    public final UpgradeToPRO activity;

    public BillingListener(UpgradeToPRO upgradeToPRO) {
        this.activity = upgradeToPRO;
    }

    @Override
    public final void handleBillingResult(BillingResult billingResult) {
        int responseCode = billingResult.responseCode;
        UpgradeToPRO upgradeToPRO = this.activity;
        if (responseCode == 0) {
            upgradeToPRO.grantPro();
        } else {
            upgradeToPRO.showToast(upgradeToPRO.getString(R.string.acknowledge_error) + " " + upgradeToPRO.getString(R.string.check_internet));
            upgradeToPRO.finish();
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        UpgradeToPRO upgradeToPRO = this.activity;
        // Only a toast here: the activity is not finished when the connection drops.
        upgradeToPRO.showToast(upgradeToPRO.getString(R.string.error) + " " + upgradeToPRO.getString(R.string.check_internet));
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.responseCode;
        UpgradeToPRO upgradeToPRO = this.activity;
        if (responseCode == 0) {
            // Setup success hands control to a ClockTicker task run on the activity's UI thread,
            // and that task receives this listener.
            upgradeToPRO.runOnUiThread(new ClockTicker(20, this));
        } else {
            upgradeToPRO.showToast(upgradeToPRO.getString(R.string.error) + " There is no account on the device, please create and login!");
            upgradeToPRO.finish();
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        int responseCode = billingResult.responseCode;
        UpgradeToPRO upgradeToPRO = this.activity;
        // A null purchase list counts as failure even when the code is 0, so the activity
        // finishes.
        if (responseCode == 0 && list != null) {
            upgradeToPRO.handlePurchases(list);
        } else {
            upgradeToPRO.finish();
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        int responseCode = billingResult.responseCode;
        UpgradeToPRO upgradeToPRO = this.activity;
        if (responseCode == 0) {
            // When handlePurchases returns false the user is told no purchase was found, but the
            // activity stays open, unlike the error path below.
            if (!upgradeToPRO.handlePurchases(list)) {
                upgradeToPRO.showToast(upgradeToPRO.getString(R.string.purchase_not_found));
                return;
            }
            return;
        }
        upgradeToPRO.showToast(upgradeToPRO.getString(R.string.error));
        upgradeToPRO.finish();
    }
}
