// Stand-in for Play Billing's BillingClientStateListener.
package app.compat;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
