package backgrounds;

/**
 * An image filter with its expressions evaluated.
 */
public abstract class FilterSpec extends ValueSpec {
}
