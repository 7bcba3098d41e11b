package subscriptions;

import app.observable.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a view's expression subscriptions so they can all be closed together.
 */
public class SubscriptionCollector {
    public final List<Disposable> subscriptions = new ArrayList<>();

    // Null stands for nothing to observe and is skipped.
    public void addSubscription(Disposable subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }
}
