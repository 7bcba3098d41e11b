/*
 * Stores a JSON array under a name through Variable, and updateValue replaces the array through
 * setValue.
 */
package i4;

import app.model.Variable;

import org.json.JSONArray;

/**
 * A variable holding a JSON array.
 */
public final class ArrayVariable extends Variable {
    public ArrayVariable(String name, JSONArray value) {
        super(name, value);
    }

    public void updateValue(JSONArray value) {
        setValue(value);
    }
}
