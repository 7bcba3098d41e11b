package actions;

/**
 * A handler of div actions; the binder only keeps it as its payload (kind 2).
 */
public interface ActionHandler {
}
