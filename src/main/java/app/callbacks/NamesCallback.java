package app.callbacks;

/**
 * Marks a callback for changes to a set of names (VariableScope.observeNames).
 */
public interface NamesCallback {
}
