package app.variables;

import app.model.Variable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The variables declared so far, by name.
 */
public class VariableHolder {
    public final Map<String, Variable> items = new LinkedHashMap<>();
}
