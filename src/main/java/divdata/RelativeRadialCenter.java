package divdata;

import expressions.Expression;

/**
 * A centre coordinate as a fraction of the view's width or height (0.5 is the middle).
 */
public final class RelativeRadialCenter extends RadialCenter {
    public final Value value;

    public RelativeRadialCenter(Value value) {
        this.value = value;
    }

    public static final class Value {
        public final Expression<Double> value;

        public Value(Expression<Double> value) {
            this.value = value;
        }
    }
}
