/*
 * Formats a string value by returning it unchanged. A non-String value throws ClassCastException,
 * and null fails the not-null check.
 */
package app.variables;

import app.errors.ErrorReporter;
import app.expressions.ExpressionResolver;

import kotlin.jvm.internal.Intrinsics;

public final class StringValueFormatter extends ValueFormatter {
    @Override
    public final String format(Object value) {
        String text = (String) value;
        Intrinsics.checkNotNullParameter(text, "<this>");
        return text;
    }

    public StringValueFormatter(ExpressionResolver resolver, ErrorReporter reporter) {
        super(resolver, reporter);
    }
}
