// Stand-in for Play Billing's Purchase (R8 names: a() = getProducts, b() = getPurchaseState, c = the purchase JSON).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A purchase read from its JSON: "productIds", "purchaseState" (1 purchased, 2 pending), "purchaseToken", "acknowledged". */
public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public List<String> a() {
        List<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            products.add(ids.optString(i));
        }
        return products;
    }

    public int getPurchaseState() {
        return c.optInt("purchaseState");
    }

    public int b() {
        return getPurchaseState();
    }
}
