// Stand-in for the Play Billing client's failure-event builder (R8 name r_2).
package app.compat;

public final class r_2 {
    /** The event logged for a failed call: reason, call (3 = acknowledge) and response code. */
    public static String b(int reason, int call, BillingResult result) {
        return "reason " + reason + ", call " + call + ", code " + result.responseCode;
    }
}
