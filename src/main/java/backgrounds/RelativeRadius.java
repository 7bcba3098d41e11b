package backgrounds;

import divdata.RelativeRadiusType;

import gradient.RadiusParam;

/**
 * A radial gradient radius reaching the side or corner type names.
 */
public final class RelativeRadius extends ValueSpec implements RadiusParam {
    public final RelativeRadiusType type;

    public RelativeRadius(RelativeRadiusType type) {
        this.type = type;
    }

    @Override
    protected Object[] fields() {
        return new Object[] {type};
    }
}
