package expressions;

import app.observable.Disposable;

import functions.ChangeCallback;

/**
 * A div property value: a constant, or a variable read through the resolver.
 */
public final class Expression<T> {
    public final T constant;
    // Null for a constant.
    public final String variable;

    private Expression(T constant, String variable) {
        this.constant = constant;
        this.variable = variable;
    }

    public static <T> Expression<T> constant(T value) {
        return new Expression<>(value, null);
    }

    public static <T> Expression<T> variable(String name) {
        return new Expression<>(null, name);
    }

    @SuppressWarnings("unchecked")
    public T evaluate(ExpressionResolver resolver) {
        return variable == null ? constant : (T) resolver.get(variable);
    }

    /**
     * Calls callback with the new value whenever the variable changes. A constant never changes, so
     * it subscribes nothing and returns null.
     */
    public Disposable observe(ExpressionResolver resolver, ChangeCallback callback) {
        return variable == null ? null : resolver.subscribe(variable, callback);
    }
}
