package app.expressions;

import app.lookup.ValueLookup;

/**
 * Resolves the variable names expressions use through a lookup (DivKit ExpressionResolver).
 */
public class ExpressionResolver {
    public final ValueLookup lookup;

    public ExpressionResolver(ValueLookup lookup) {
        this.lookup = lookup;
    }
}
