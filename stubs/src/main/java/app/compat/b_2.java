// Stand-in for the Play Billing client (BillingClientImpl, R8 name b_2); it never grants a purchase by itself.
package app.compat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.t_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.r_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import l.m2_2;

public class b_2 {
    /** The purchases the user owns; empty unless a test fills it. */
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    /** The setup's response code: 0 (OK) unless a test sets a failure such as 3 (billing unavailable). */
    public static int setupResponseCode = 0;

    public final Context context;
    public final m2_2 f = new m2_2();
    /** Acknowledging purchases is supported. */
    public boolean k = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile boolean ready;

    /** No purchase flow exists here, so the update listener is never called. */
    public b_2(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
    }

    /** startConnection: reports the setup's result on the main looper. */
    public void d(BillingClientStateListener listener) {
        handler.post(() -> {
            ready = setupResponseCode == 0;
            listener.onBillingSetupFinished(new BillingResult(setupResponseCode));
        });
    }

    /** queryPurchasesAsync: answers on the main looper from {@link #purchases} (all in-app). */
    public void c(t_2 params, PurchasesResponseListener listener) {
        if (!ready) {
            listener.onQueryPurchasesResponse(b1.t_2.i, new ArrayList<>());
            return;
        }
        List<Purchase> owned = "inapp".equals(params.b) ? new ArrayList<>(purchases) : new ArrayList<>();
        handler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(0), owned));
    }

    /** endConnection. */
    public void a() {
        ready = false;
        executor.shutdown();
    }

    /** isReady. */
    public boolean b() {
        return ready;
    }

    public Handler e() {
        return handler;
    }

    /** The result when a task could not be started. */
    public BillingResult f() {
        return b1.t_2.i;
    }

    /** executeAsync: runs the task off the main thread; runs onTimeout if it is not done in 30 s; null if it cannot start. */
    public Future<?> h(Callable<?> task, Runnable onTimeout, Handler timeoutHandler) {
        try {
            Future<?> future = executor.submit(task);
            timeoutHandler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, 30000);
            return future;
        } catch (RejectedExecutionException e) {
            r_2.e("BillingClient", "Async task throws exception!");
            return null;
        }
    }
}
