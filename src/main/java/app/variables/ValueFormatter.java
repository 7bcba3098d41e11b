package app.variables;

import app.errors.ErrorReporter;
import app.expressions.ExpressionResolver;

/**
 * Turns a variable's value into the text of a two-way bound view (DivKit TwoWayVariableBinder).
 */
public abstract class ValueFormatter {
    public final ExpressionResolver resolver;
    public final ErrorReporter reporter;

    protected ValueFormatter(ExpressionResolver resolver, ErrorReporter reporter) {
        this.resolver = resolver;
        this.reporter = reporter;
    }

    public abstract String format(Object value);
}
