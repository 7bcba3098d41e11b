package backgrounds;

import gradient.CenterParam;

/**
 * A radial gradient centre coordinate with its expressions evaluated (FixedCenter/RelativeCenter).
 */
public abstract class CenterSpec extends ValueSpec {
    /** The centre as drawn. */
    public abstract CenterParam toCenterParam();
}
