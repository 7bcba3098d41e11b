package divdata;

import expressions.Expression;

/**
 * A view's border. cornerRadius and shadow may be null; shadow holds custom shadow parameters, and
 * without them hasShadow asks for the default elevation.
 */
public final class Border {
    public final Expression<Long> cornerRadius;
    public final Expression<Boolean> hasShadow;
    public final Object shadow;

    public Border(Expression<Long> cornerRadius, Expression<Boolean> hasShadow, Object shadow) {
        this.cornerRadius = cornerRadius;
        this.hasShadow = hasShadow;
        this.shadow = shadow;
    }
}
