package util;

import androidx.emoji2.text.t_2;

import app.compat.BillingClientStateListener;
import app.compat.BillingResult;
import app.compat.b_2;
import app.evsanix.background.BackgroundBinder;
import style_7.brandanalogclock_7.ApplicationMy;

/**
 * Start-up licence check (kind 26): once billing is connected, queries the owned in-app purchases;
 * BackgroundBinder revokes PRO when there is no purchased "pro".
 */
public final class ComponentTask implements BillingClientStateListener {
    public final b_2 client;

    public ComponentTask(b_2 client, int kind, ApplicationMy app) {
        this.client = client;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.responseCode == 0) {
            t_2 params = new t_2(5);
            params.b = "inapp";
            client.c(params.c(), new BackgroundBinder(21, client));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
