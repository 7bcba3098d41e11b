package divdata;

import expressions.Expression;

import java.util.List;

/**
 * A linear gradient at angle degrees (0 runs left to right, 90 bottom to top). Its colours come from
 * colorPoints (each with a position 0..1) when set, else from colors spread evenly.
 */
public final class BackgroundLinearGradient extends Background {
    public final Value value;

    public BackgroundLinearGradient(Value value) {
        this.value = value;
    }

    public static final class Value {
        public final Expression<Long> angle;
        // Either may be null.
        public final Expression<List<Integer>> colors;
        public final List<ColorPoint> colorPoints;

        public Value(Expression<Long> angle, Expression<List<Integer>> colors, List<ColorPoint> colorPoints) {
            this.angle = angle;
            this.colors = colors;
            this.colorPoints = colorPoints;
        }
    }

    public static final class ColorPoint {
        public final Expression<Integer> color;
        public final Expression<Double> position;

        public ColorPoint(Expression<Integer> color, Expression<Double> position) {
            this.color = color;
            this.position = position;
        }
    }
}
