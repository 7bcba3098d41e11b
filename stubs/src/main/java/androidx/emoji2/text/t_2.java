// Stand-in for Play Billing's request params, which R8 put in this package: kind 2 AcknowledgePurchaseParams, kind 5 QueryPurchasesParams.Builder.
package androidx.emoji2.text;

public final class t_2 {
    /** The purchase token (kind 2) or the product type (kind 5). */
    public String b;

    public t_2(int kind) {
    }

    /** build(): the built params carry the same product type. */
    public t_2 c() {
        return this;
    }
}
