package app.expressions;

/**
 * A value that is fixed, or read from variableName when resolved (DivKit Expression).
 */
public final class Expression {
    public final Object value;
    public final String variableName;

    public Expression(Object value, String variableName) {
        this.value = value;
        this.variableName = variableName;
    }

    public Object resolve(ExpressionResolver resolver) {
        return variableName == null ? value : resolver.lookup.get(variableName);
    }
}
