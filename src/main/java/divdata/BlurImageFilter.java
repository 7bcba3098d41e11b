/*
 * Holds a blur filter's radius as a Long expression inside a Value, in the same Value-wrapping
 * shape as the other div data classes.
 */
package divdata;

import expressions.Expression;

/**
 * Blurs the image by radius pixels.
 */
public final class BlurImageFilter extends ImageFilter {
    public final Value value;

    public BlurImageFilter(Value value) {
        this.value = value;
    }

    public static final class Value {
        public final Expression<Long> radius;

        public Value(Expression<Long> radius) {
            this.radius = radius;
        }
    }
}
