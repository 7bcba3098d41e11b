package app.errors;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Collects the errors of a div view (DivKit ErrorCollector); view is the reporter of the view the
 * errors belong to, this one unless a parent is given.
 */
public class ErrorReporter {
    public final ErrorReporter view;
    public final List<Throwable> errors = new CopyOnWriteArrayList<>();

    public ErrorReporter() {
        this.view = this;
    }

    public ErrorReporter(ErrorReporter view) {
        this.view = view;
    }

    /** Reports that variable name was given a value it cannot take. */
    public void composeAndReport(String name, String value) {
        errors.add(new IllegalArgumentException("Invalid value '" + value + "' for variable '" + name + "'"));
    }
}
