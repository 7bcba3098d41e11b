/*
 * Undoes a subscription that spans several names. close first detaches the observer from each
 * named ObservedValue in the owner's registry and then closes every collected Disposable. Names
 * missing from the registry are skipped. Any throwable raised along the way is rethrown as is,
 * without being declared.
 */
package app.variables;

import app.functions.Observer;

import app.observable.Disposable;
import app.observable.ObservedValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionHandle implements Disposable {
    public final List names;
    public final List disposables;
    public final ItemRegistry owner;
    public final Observer observer;

    public SubscriptionHandle(List names, ArrayList disposables, ItemRegistry owner, Observer observer) {
        this.names = names;
        this.disposables = disposables;
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void close() {
        try {
            List names = this.names;
            Intrinsics.checkNotNullParameter(names, "$names");
            List disposables = this.disposables;
            Intrinsics.checkNotNullParameter(disposables, "$disposables");
            ItemRegistry owner = this.owner;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Observer observer = this.observer;
            Intrinsics.checkNotNullParameter(observer, "$observer");
            Iterator it = names.iterator();
            while (it.hasNext()) {
                // The registry is read at close time, so the observer is removed from whatever
                // value the name maps to then.
                ObservedValue item = (ObservedValue) owner.observedValues.get((String) it.next());
                if (item != null) {
                    item.removeObserver(observer);
                }
            }
            // Disposables close only after all observers are removed, and an exception from one
            // stops the remaining ones from closing.
            Iterator it2 = disposables.iterator();
            while (it2.hasNext()) {
                ((Disposable) it2.next()).close();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions from close() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable escapes unchanged and no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }
}
