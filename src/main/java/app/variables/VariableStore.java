/*
 * Keeps variables in a concurrent map keyed by name and registers or removes observers across all
 * of them. findVariable returns a variable only if its name is also in the declared-name set,
 * which is read under a lock on that set. Snapshots and iteration use the live concurrent values
 * view, which reflects concurrent changes only loosely. The constructor links this store to a
 * FunctionAdapter through a StoreBinding kept as notifier.
 */
package app.variables;

import kotlin.collections.CollectionsKt;

import android.os.Handler;
import android.os.Looper;

import app.lockfree.ChangeObserver;

import app.model.Variable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.adapters.FunctionAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class VariableStore {
    public final ConcurrentHashMap variables;
    public final LinkedHashSet declaredNames;
    public final ConcurrentLinkedQueue pending;
    public final ConcurrentLinkedQueue queue;
    public final StoreBinding notifier;

    public VariableStore() {
        new Handler(Looper.getMainLooper());
        variables = new ConcurrentHashMap<>();
        queue = new ConcurrentLinkedQueue<>();
        new LinkedHashMap<>();
        declaredNames = new LinkedHashSet<>();
        new LinkedHashSet<>();
        pending = new ConcurrentLinkedQueue<>();

        FunctionAdapter adapter = new FunctionAdapter(4, this);
        this.notifier = new StoreBinding(this, adapter);
    }

    public final void attachObserver(ChangeObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Queues the observer for later use, and adding the same observer twice queues it twice.
        this.queue.add(observer);
    }

    public final void addObserverToAll(FunctionAdapter observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        Collection collection = this.variables.values();
        Intrinsics.checkNotNullExpressionValue(collection, "variables.values");
        // Only variables present at this moment get the observer, so variables added later do not
        // receive it.
        for (Variable variable : (Collection<Variable>) collection) {
            variable.getClass();
            variable.observers.addObserver(observer);
        }
    }

    public final ArrayList snapshot() {
        Collection collection = this.variables.values();
        Intrinsics.checkNotNullExpressionValue(collection, "variables.values");
        // Appending the values to an empty list yields a fresh ArrayList copy, so later map
        // changes do not alter the returned list.
        return (ArrayList) CollectionsKt.plus(CollectionsKt.emptyList(), collection);
    }

    public final Variable findVariable(String variableName) {
        Intrinsics.checkNotNullParameter(variableName, "variableName");
        boolean contains;
        // declaredNames is a plain LinkedHashSet, so the membership check synchronizes on the set
        // itself.
        synchronized (this.declaredNames) {
            contains = this.declaredNames.contains(variableName);
        }
        // With declared {"x"} and variables {"x" to v, "y" to w}, "x" returns v and "y" returns
        // null. A declared name with no map entry also returns null.
        return contains ? (Variable) this.variables.get(variableName) : null;
    }

    public final void forEachVariable(FunctionAdapter action) {
        Collection collection = this.variables.values();
        Intrinsics.checkNotNullExpressionValue(collection, "variables.values");
        // The action runs once for each variable the values view yields, in the map's iteration
        // order.
        for (Variable variable : (Collection<Variable>) collection) {
            Intrinsics.checkNotNullExpressionValue(variable, "it");
            action.invoke(variable);
        }
    }

    public final void detachObserver(FunctionAdapter observer) {
        Collection collection = this.variables.values();
        Intrinsics.checkNotNullExpressionValue(collection, "variables.values");
        // This mirrors addObserverToAll and affects only variables present at this moment.
        for (Variable variable : (Collection<Variable>) collection) {
            variable.getClass();
            variable.observers.removeObserver(observer);
        }
    }
}
