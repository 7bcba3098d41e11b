// Stand-in for Play Billing's PurchasesResponseListener (the answer to queryPurchasesAsync).
package app.compat;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
