package androidx.activity;

/**
 * Static helpers shared by the app and the variable scopes.
 */
public final class b_2 {
    private b_2() {
    }

    /** Builds a preference key: a + b + c + d. */
    public static String k(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    /** The value of the scope's variable named name, or null when there is none. */
    public static Object a(app.variables.VariableScope scope, String name) {
        app.model.Variable variable = scope.getVariable(name);
        return variable == null ? null : variable.getValue();
    }
}
