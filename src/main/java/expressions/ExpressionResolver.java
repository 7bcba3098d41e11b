/*
 * Keeps variable values and subscriber lists in two maps, both keyed by name. set stores the value
 * first and then calls that name's subscribers with it. The Disposable returned by subscribe
 * removes the callback from the same list that it was added to.
 */
package expressions;

import app.observable.Disposable;

import functions.ChangeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the variables expressions read and tells their subscribers when one is set.
 */
public class ExpressionResolver {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, List<ChangeCallback>> callbacks = new HashMap<>();

    public Object get(String name) {
        // containsKey is checked, rather than a null result, so a variable explicitly set to null
        // reads as null instead of throwing.
        if (!values.containsKey(name)) {
            throw new IllegalStateException("Undefined variable: " + name);
        }
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
        List<ChangeCallback> list = callbacks.get(name);
        if (list != null) {
            // A copy, so a callback may unsubscribe while being called.
            for (ChangeCallback callback : new ArrayList<>(list)) {
                callback.onChanged(value);
            }
        }
    }

    public Disposable subscribe(String name, ChangeCallback callback) {
        // Lists are never removed from the map, even after every callback has been disposed.
        List<ChangeCallback> list = callbacks.computeIfAbsent(name, key -> new ArrayList<>());
        list.add(callback);
        // List.remove drops only the first matching entry, so a callback subscribed twice needs
        // both Disposables run.
        return () -> list.remove(callback);
    }
}
