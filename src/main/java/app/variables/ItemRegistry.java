package app.variables;

import app.observable.ObservedValue;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The observers of each observed variable, by name.
 */
public class ItemRegistry {
    public final Map<String, ObservedValue> observedValues = new LinkedHashMap<>();
}
