package config;

import java.util.List;

import app.compat.BillingResult;
import app.compat.PurchasesUpdatedListener;

import com.android.billingclient.api.Purchase;

/**
 * Purchase-update listener (kind 29) of the start-up billing client. The start-up check starts no
 * purchase, so there are no updates to act on.
 */
public final class ConfigHolder implements PurchasesUpdatedListener {
    public ConfigHolder(int kind) {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
