/*
 * Wraps another VariableScope and forwards disposal, subscriptions, observer removal, value
 * addition, clearing and variable lookup to it unchanged. Reads through get first consult a
 * map-backed fallback and only then resolve through the helper with this scope. Names are never
 * listed.
 */
package app.variables;

import kotlin.collections.CollectionsKt;

import app.callbacks.NamesCallback;
import app.expressions.Declaration;
import app.model.Variable;
import app.observable.Disposable;

import java.util.List;

import app.functions.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingScope implements VariableScope 
{
    public final VariableScope delegate;
    public final MapLookup fallback;

    public DelegatingScope(VariableScope delegate, MapLookup fallback) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        this.fallback = fallback;
    }

    @Override
    public final void dispose() {
        // Disposing this wrapper disposes the wrapped scope as well, so other holders of the
        // delegate see it disposed.
        delegate.dispose();
    }

    @Override
    public final List getNames() {
        // This always reports no names, whatever the delegate holds, so callers cannot enumerate
        // variables through this wrapper.
        return CollectionsKt.emptyList();
    }

    @Override
    public final Disposable subscribe(String name, Declaration declaration, boolean fireImmediately, Observer observer) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(observer, "observer");
        return delegate.subscribe(name, declaration, fireImmediately, observer);
    }

    @Override
    public final void removeObserver(Observer observer) {
        delegate.removeObserver(observer);
    }

    @Override
    public final Disposable observeNames(List names, NamesCallback callback) {
        Intrinsics.checkNotNullParameter(names, "names");
        return delegate.observeNames(names, callback);
    }

    @Override
    public final void addValue(Variable value) {
        delegate.addValue(value);
    }

    @Override
    public final void clear() {
        delegate.clear();
    }

    @Override
    public final Object get(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Fallback entries take precedence, so with a map of {"a" to 1}, get("a") returns 1
        // whatever the delegate holds. A null from the map, meaning the name is absent or mapped
        // to null, sends the lookup to the helper with this scope.
        Object value = fallback.get(name);
        return value == null ? androidx.activity.Helpers.variableValue(this, name) : value;
    }

    @Override
    public final Variable getVariable(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Unlike get, this skips the fallback map and asks only the delegate.
        return delegate.getVariable(name);
    }

    @Override
    public final Disposable observeAll(List names, Observer observer, boolean fireImmediately) {
        Intrinsics.checkNotNullParameter(names, "names");
        Intrinsics.checkNotNullParameter(observer, "observer");
        return delegate.observeAll(names, observer, fireImmediately);
    }
}
