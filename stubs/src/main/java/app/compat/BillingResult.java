// Stand-in for Play Billing's BillingResult (R8 name app.compat.d_2); 0 = OK.
package app.compat;

public final class BillingResult {
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
