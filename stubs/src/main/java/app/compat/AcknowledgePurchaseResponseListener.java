// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package app.compat;

public interface AcknowledgePurchaseResponseListener {
    void handleBillingResult(BillingResult billingResult);
}
