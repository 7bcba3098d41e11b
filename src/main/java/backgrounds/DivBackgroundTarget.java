package backgrounds;

/**
 * A target of backgrounds; the binder only keeps it as its payload (kind 7).
 */
public interface DivBackgroundTarget {
}
