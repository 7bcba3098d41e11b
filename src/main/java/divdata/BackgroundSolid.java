/*
 * Wraps a single colour expression in a Value, giving a solid background the same Value-holding
 * shape as the other background kinds.
 */
package divdata;

import expressions.Expression;

/**
 * A background of one colour.
 */
public final class BackgroundSolid extends Background {
    public final Value value;

    public BackgroundSolid(Value value) {
        this.value = value;
    }

    public static final class Value {
        public final Expression<Integer> color;

        public Value(Expression<Integer> color) {
            this.color = color;
        }
    }
}
