package divdata;

import expressions.Expression;

/**
 * A radius reaching the nearest or farthest side or corner of the view.
 */
public final class RelativeRadialRadius extends RadialRadius {
    public final Value value;

    public RelativeRadialRadius(Value value) {
        this.value = value;
    }

    public static final class Value {
        public final Expression<RelativeRadiusType> type;

        public Value(Expression<RelativeRadiusType> type) {
            this.type = type;
        }
    }
}
