package app.variables;

/**
 * Marks the receiver of values a bound view sets (ValueListener.registerListener).
 */
public interface Listener {
}
