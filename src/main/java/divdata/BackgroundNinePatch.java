/*
 * Describes a nine-patch background as an image URL expression plus four inset expressions, one
 * per edge, grouped in a Value that the background wraps.
 */
package divdata;

import android.net.Uri;

import expressions.Expression;

/**
 * A nine-patch image: the insets (in bitmap pixels) keep the corners unscaled and stretch the rest.
 */
public final class BackgroundNinePatch extends Background {
    public final Value value;

    public BackgroundNinePatch(Value value) {
        this.value = value;
    }

    public static final class Value {
        public final Expression<Uri> imageUrl;
        public final Insets insets;

        public Value(Expression<Uri> imageUrl, Insets insets) {
            this.imageUrl = imageUrl;
            this.insets = insets;
        }
    }

    /**
     * Each edge is its own Long expression, so the edges resolve independently; together they
     * match NinePatchSpec's Rect insets, also in bitmap pixels.
     */
    public static final class Insets {
        public final Expression<Long> left;
        public final Expression<Long> top;
        public final Expression<Long> right;
        public final Expression<Long> bottom;

        public Insets(Expression<Long> left, Expression<Long> top, Expression<Long> right, Expression<Long> bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
