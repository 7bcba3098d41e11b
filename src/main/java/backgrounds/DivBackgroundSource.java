package backgrounds;

/**
 * A source of backgrounds; the binder only keeps it as its payload (kind 6).
 */
public interface DivBackgroundSource {
}
