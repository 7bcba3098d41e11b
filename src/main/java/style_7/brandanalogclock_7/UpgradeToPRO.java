/*
 * Screen for buying the pro upgrade. It shows a preview clock with fixed settings, sends a
 * purchases query built from "inapp" when the buy button is tapped, and turns the purchases it is
 * given into an acknowledgement request or a grant. handlePurchases looks for the "pro" product.
 * An unacknowledged purchase leads to an acknowledgement sent through billingClient, an
 * acknowledged one calls grantPro, and a pending one shows a toast. grantPro sets
 * ClockSettings.sharedFlag, saves the pro flags and the preview colours to default shared
 * preferences, and closes the screen. billingClient is created in onCreate and kept until
 * onDestroy.
 */
package style_7.brandanalogclock_7;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.emoji2.text.t_2;

import app.compat.b_2;
import app.compat.BillingResult;
import app.compat.n_2;
import app.compat.r_2;

import analogclock.wallpaper.ClockActivity;
import analogclock.wallpaper.BillingListener;
import analogclock.wallpaper.ClockSettings;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.ListIterator;

import l.i_2;
import l.m2_2;

import org.json.JSONObject;

public class UpgradeToPRO extends ClockActivity {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public b_2 billingClient;

    @Override
    public final void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate, and clockView is read only after that call, so
        // the parent's onCreate must leave clockView set.
        setContentView(R.layout.upgrade_to_pro);

        super.onCreate(bundle);

        // These fixed values style the preview, and grantPro later saves color1, color2 and
        // colorDial from this same object.
        ClockSettings clockSettings = clockView.clockSettings;
        clockSettings.brand = "ANDROID";
        clockSettings.model = "";
        clockSettings.dialType = 0;
        clockSettings.dialSize = 97;
        clockSettings.color1 = Color.rgb(255, 160, 64);
        clockSettings.color2 = Color.rgb(64, 32, 0);
        clockSettings.colorDial = Color.rgb(254, 254, 254);
        // Each BillingListener made in this class is a new instance holding this activity.
        billingClient = new b_2(this, new BillingListener(this));
        billingClient.d(new BillingListener(this));
        ActionBar actionBar= getActionBar();
        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Returns true when any purchase lists "pro" in a purchased or pending state. For other
     * states, continue skips setting the flag. A null list returns false.
     */
    public final boolean handlePurchases(List list) {
        boolean bContainsPurchase = false;
        if(list != null) {
            for (Purchase purchase : (Iterable<Purchase>)list) {
                ListIterator listIterator = purchase.a().listIterator();
                while (listIterator.hasNext()) {
                    String sku = (String) listIterator.next();
                    if(sku.equals("pro")) {
                        // 1: purchased, 2: pending
                        if(purchase.getPurchaseState() == 1) {
                            // A missing "acknowledged" field counts as acknowledged, so such a
                            // purchase is granted at once.
                            if (!purchase.c.optBoolean("acknowledged", true))
                            {
                                JSONObject jsonobject = purchase.c;
                                // The token is read from "token", falling back to "purchaseToken".
                                String purchaseToken = jsonobject.optString("token", jsonobject.optString("purchaseToken"));
                                if (purchaseToken == null)
                                    throw new IllegalArgumentException("Purchase token must be set");
                                t_2 acknowledgeParams = new t_2(2);
                                acknowledgeParams.b = purchaseToken;

                                // Acknowledge the purchase
                                b_2 client = billingClient;
                                BillingListener listener = new BillingListener(this);
                                // Each branch that does not send the request passes its
                                // BillingResult straight to listener.handleBillingResult.
                                if (!client.b()) {
                                    BillingResult result = b1.t_2.i;
                                    ((m2_2) client.f).z(r_2.b(2, 3, result));
                                    listener.handleBillingResult(result);
                                } else if (TextUtils.isEmpty(acknowledgeParams.b)) {
                                    com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                                            "Please provide a valid purchase token.");
                                    BillingResult result = b1.t_2.f;
                                    ((m2_2) client.f).z(r_2.b(26, 3, result));
                                    listener.handleBillingResult(result);
                                } else if (!client.k) {
                                    BillingResult result = b1.t_2.b;
                                    ((m2_2) client.f).z(r_2.b(27, 3, result));
                                    listener.handleBillingResult(result);
                                } else if (client.h(new n_2(client, acknowledgeParams, listener, 3),
                                        new i_2(client, listener, 4), client.e()) == null) {
                                    BillingResult result = client.f();
                                    ((m2_2) client.f).z(r_2.b(25, 3, result));
                                    listener.handleBillingResult(result);
                                }
                            } else {
                                // Already acknowledged, so the upgrade is granted immediately.
                                grantPro();
                            }
                        } else if (purchase.getPurchaseState() == 2) {
                            showToast(getString(R.string.pending_payment));
                        } else {
                            continue;
                        }
                        bContainsPurchase = true;
                    }
                }
            }
        }
        return bContainsPurchase;
    }

    /**
     * Saves the pro and show_digital_clock flags with the preview colours in one apply() call,
     * which writes asynchronously. It then shows the success toast and closes the screen.
     */
    public final void grantPro() {
        ClockSettings.sharedFlag = true;

        PreferenceManager.getDefaultSharedPreferences(UpgradeToPRO.this).edit()
                .putBoolean("pro", true)
                .putBoolean("show_digital_clock", true)
                .putInt("color_1", clockView.clockSettings.color1)
                .putInt("color_2", clockView.clockSettings.color2)
                .putInt("color_dial", clockView.clockSettings.colorDial)
                .apply();

        showToast(getString(R.string.pro_ok));
        finish();
    }

    public final void showToast(final String st) {
        // Posted through runOnUiThread so it can be called from any thread.
        runOnUiThread(new i_2(this, 21, st));
    }

    public void onClick(View view) {
        if(view.getId() == R.id.buy) {
            // Disabled before the query so repeated taps do not start more queries.
            view.setEnabled(false);
            // Query the in-app purchases of the user
            t_2 paramsBuilder = new t_2(5);
            paramsBuilder.b = "inapp";
            t_2 queryPurchasesParams = paramsBuilder.c();
            billingClient.c(queryPurchasesParams, new BillingListener(this));
        }
    }

    /**
     * Returns true without adding any items.
     */
    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem) {
        int menuId = menuitem.getItemId();
        // The up arrow enabled in onCreate closes the screen.
        if (menuId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuitem);
    }

    @Override
    public final void onDestroy() {
        // Called before super.onDestroy, while the activity is still intact.
        billingClient.a();
        super.onDestroy();
    }
}
