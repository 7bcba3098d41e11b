package state;

/**
 * A source of state; the binder only keeps it, in a holder, as its payload (kind 11).
 */
public interface StateSource {
}
