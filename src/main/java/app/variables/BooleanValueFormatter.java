/*
 * Formats a Boolean value as "true" or "false". A non-Boolean value throws ClassCastException, and
 * null throws NullPointerException when unboxed.
 */
package app.variables;

import app.errors.ErrorReporter;
import app.expressions.ExpressionResolver;

public final class BooleanValueFormatter extends ValueFormatter {
    @Override
    public final String format(Object value) {
        return String.valueOf(((Boolean) value).booleanValue());
    }

    public BooleanValueFormatter(ExpressionResolver resolver, ErrorReporter reporter) {
        super(resolver, reporter);
    }
}
