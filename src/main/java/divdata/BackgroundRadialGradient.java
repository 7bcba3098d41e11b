/*
 * Holds a radial gradient's data inside one Value: two centre coordinates, each fixed or relative,
 * a colour list expression and a fixed or relative radius.
 */
package divdata;

import expressions.Expression;

import java.util.List;

/**
 * A radial gradient around (centerX, centerY) out to radius.
 */
public final class BackgroundRadialGradient extends Background {
    public final Value value;

    public BackgroundRadialGradient(Value value) {
        this.value = value;
    }

    public static final class Value {
        /**
         * centerX and centerY are separate RadialCenter values, so one axis can be fixed while the
         * other is relative.
         */
        public final RadialCenter centerX;
        public final RadialCenter centerY;
        public final Expression<List<Integer>> colors;
        public final RadialRadius radius;

        public Value(RadialCenter centerX, RadialCenter centerY, Expression<List<Integer>> colors, RadialRadius radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.colors = colors;
            this.radius = radius;
        }
    }
}
