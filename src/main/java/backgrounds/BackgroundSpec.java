package backgrounds;

/**
 * A background with its expressions evaluated: what one layer of the view's background is built from.
 */
public abstract class BackgroundSpec extends ValueSpec {
}
