package app.lookup;

/**
 * Finds a value by name; null when there is none.
 */
public interface ValueLookup {
    Object get(String name);
}
