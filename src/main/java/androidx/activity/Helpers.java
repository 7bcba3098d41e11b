package androidx.activity;

/**
 * Static helpers shared by the app and the variable scopes.
 */
public final class Helpers {
    private Helpers() {
    }

    /** Builds a preference key: prefix + key + separator + index. */
    public static String preferenceKey(String prefix, int key, String separator, int index) {
        return prefix + key + separator + index;
    }

    /** The value of the scope's variable named name, or null when there is none. */
    public static Object variableValue(app.variables.VariableScope scope, String name) {
        app.model.Variable variable = scope.getVariable(name);
        return variable == null ? null : variable.getValue();
    }
}
