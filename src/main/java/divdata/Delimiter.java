/*
 * Groups two separately resolved expressions: an Integer colour and a DelimiterOrientation.
 */
package divdata;

import expressions.Expression;

/**
 * A separator line's colour and orientation.
 */
public final class Delimiter {
    public final Expression<Integer> color;
    public final Expression<DelimiterOrientation> orientation;

    public Delimiter(Expression<Integer> color, Expression<DelimiterOrientation> orientation) {
        this.color = color;
        this.orientation = orientation;
    }
}
