// Stand-in for the Play Billing client's fixed BillingResults (R8 name b1.t_2).
package b1;

import app.compat.BillingResult;

public final class t_2 {
    /** Not connected (SERVICE_DISCONNECTED). */
    public static final BillingResult i = new BillingResult(-1);
    /** Invalid purchase token (DEVELOPER_ERROR). */
    public static final BillingResult f = new BillingResult(5);
    /** Feature not supported (FEATURE_NOT_SUPPORTED). */
    public static final BillingResult b = new BillingResult(-2);
}
