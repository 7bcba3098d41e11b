/*
 * Connects div gradient data to views. The observe methods register one change callback on each
 * expression that a colour point or radial centre depends on, and add the subscriptions they get
 * back to a collector so that all can be closed together. toGradientColors evaluates a linear
 * gradient once into colour and position arrays, and reportColorErrors logs a gradient with too
 * few colours.
 */
package shared;

import divcore.DivView;

import divdata.BackgroundLinearGradient;
import divdata.FixedRadialCenter;
import divdata.RadialCenter;
import divdata.RelativeRadialCenter;

import drawables.GradientColors;

import expressions.ExpressionResolver;

import functions.ChangeCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import state.StateSource;

import subscriptions.SubscriptionCollector;

/**
 * Helpers for binding div values to views.
 */
public final class DivBindingUtils {
    private DivBindingUtils() {
    }

    // The holder lets the source be swapped later.
    public static Object toHolder(StateSource source) {
        // The holder is returned as Object, so callers cast it back to an AtomicReference of
        // StateSource.
        return new AtomicReference<>(source);
    }

    public static void observeColorPoint(SubscriptionCollector subscriptions, BackgroundLinearGradient.ColorPoint point,
            ExpressionResolver resolver, ChangeCallback callback) {
        // Both the colour and the position are watched, so a change to either fires the same
        // callback.
        subscriptions.addSubscription(point.color.observe(resolver, callback));
        subscriptions.addSubscription(point.position.observe(resolver, callback));
    }

    public static void observeCenter(SubscriptionCollector subscriptions, RadialCenter center,
            ExpressionResolver resolver, ChangeCallback callback) {
        // Only fixed and relative centres have expressions to watch, and any other RadialCenter
        // subtype adds nothing. A fixed centre watches both its unit and its value.
        if (center instanceof FixedRadialCenter) {
            subscriptions.addSubscription(((FixedRadialCenter) center).value.unit.observe(resolver, callback));
            subscriptions.addSubscription(((FixedRadialCenter) center).value.value.observe(resolver, callback));
        } else if (center instanceof RelativeRadialCenter) {
            subscriptions.addSubscription(((RelativeRadialCenter) center).value.value.observe(resolver, callback));
        }
    }

    /**
     * The colour points with their positions when there are any, else the colour list spread evenly.
     */
    public static GradientColors toGradientColors(BackgroundLinearGradient.Value gradient, ExpressionResolver resolver) {
        List<BackgroundLinearGradient.ColorPoint> points = gradient.colorPoints;
        // A point list, when present, is used even if it is empty; it then gives zero-length
        // arrays and the colors list is never read.
        if (points != null) {
            int[] colors = new int[points.size()];
            float[] positions = new float[points.size()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = points.get(i).color.evaluate(resolver);
                // Positions stay in the same order as the colours. For example, points (red, 0)
                // and (blue, 1) give colors [red, blue] and positions [0, 1].
                positions[i] = points.get(i).position.evaluate(resolver).floatValue();
            }
            return new GradientColors(colors, positions);
        }
        // Without points, the colours list is used, or an empty list when that is absent too, and
        // the positions are passed as null.
        List<Integer> list = gradient.colors == null ? Collections.emptyList() : gradient.colors.evaluate(resolver);
        int[] colors = new int[list.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = list.get(i);
        }
        return new GradientColors(colors, null);
    }

    // A gradient needs at least two colours; fewer is reported to the div view.
    public static void reportColorErrors(GradientColors colors, DivView divView) {
        // The error is only logged, not thrown, so binding goes on.
        if (colors.colors.length < 2) {
            divView.logError(new IllegalArgumentException(
                    "Gradient needs at least two colors, got " + colors.colors.length));
        }
    }
}
