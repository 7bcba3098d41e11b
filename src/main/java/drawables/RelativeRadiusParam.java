package drawables;

import gradient.RadiusParam;

/**
 * A radial gradient radius reaching, by type: 1 the nearest corner, 2 the farthest corner, 3 the
 * nearest side, 4 the farthest side.
 */
public final class RelativeRadiusParam implements RadiusParam {
    public final int type;

    public RelativeRadiusParam(int type) {
        this.type = type;
    }
}
