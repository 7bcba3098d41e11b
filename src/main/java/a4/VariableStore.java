package a4;

import app.model.Variable;
import app.observable.ObservedValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

/**
 * Variables keyed by (owner, name); notifyChanged tells the observers, with this store, that the
 * map changed.
 */
public final class VariableStore {
    public final Map<Pair<String, String>, Variable> variables = new ConcurrentHashMap<>();
    public final ObservedValue observers = new ObservedValue();

    public void notifyChanged() {
        observers.notifyObservers(this);
    }
}
