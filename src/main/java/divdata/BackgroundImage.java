/*
 * Carries the expressions of an image background, grouped in a Value that the background wraps:
 * alpha, source URL, horizontal and vertical alignment, preload flag and scale, plus an optional
 * filter list.
 */
package divdata;

import android.net.Uri;

import expressions.Expression;

import java.util.List;

/**
 * A background image, loaded from imageUrl, scaled and aligned in the view, with optional filters.
 */
public final class BackgroundImage extends Background {
    public final Value value;

    public BackgroundImage(Value value) {
        this.value = value;
    }

    /**
     * Every field except filters is an Expression resolved against a resolver; filters is a plain
     * list of filter objects.
     */
    public static final class Value {
        public final Expression<Double> alpha;
        public final Expression<Uri> imageUrl;
        /**
         * The alignment and scale enums are read by ordinal elsewhere, so reordering their
         * constants changes what these expressions mean.
         */
        public final Expression<HorizontalAlignment> alignmentHorizontal;
        public final Expression<VerticalAlignment> alignmentVertical;
        public final Expression<Boolean> preloadRequired;
        public final Expression<ImageScale> scale;
        // May be null.
        public final List<ImageFilter> filters;

        public Value(Expression<Double> alpha, Expression<Uri> imageUrl,
                Expression<HorizontalAlignment> alignmentHorizontal, Expression<VerticalAlignment> alignmentVertical,
                Expression<Boolean> preloadRequired, Expression<ImageScale> scale, List<ImageFilter> filters) {
            this.alpha = alpha;
            this.imageUrl = imageUrl;
            this.alignmentHorizontal = alignmentHorizontal;
            this.alignmentVertical = alignmentVertical;
            this.preloadRequired = preloadRequired;
            this.scale = scale;
            this.filters = filters;
        }
    }
}
