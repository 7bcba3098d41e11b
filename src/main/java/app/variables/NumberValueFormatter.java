/*
 * Formats a Number as its long value in decimal, so fractions are truncated toward zero; for
 * example, 3.9 becomes "3".
 */
package app.variables;

import app.errors.ErrorReporter;
import app.expressions.ExpressionResolver;

public final class NumberValueFormatter extends ValueFormatter {
    @Override
    public final String format(Object value) {
        return String.valueOf(((Number) value).longValue());
    }

    public NumberValueFormatter(ExpressionResolver resolver, ErrorReporter reporter) {
        super(resolver, reporter);
    }
}
