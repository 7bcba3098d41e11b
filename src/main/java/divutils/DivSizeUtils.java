package divutils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import divdata.Border;
import divdata.FixedSize;
import divdata.SizeUnit;

import expressions.ExpressionResolver;

/**
 * Size conversions for div values.
 */
public final class DivSizeUtils {
    private DivSizeUtils() {
    }

    /**
     * True when the border can never draw anything: no corner radius, no custom shadow and a
     * constant false hasShadow.
     */
    public static boolean isBorderEmpty(Border border) {
        return border.cornerRadius == null && border.shadow == null && border.hasShadow.variable == null
                && Boolean.FALSE.equals(border.hasShadow.constant);
    }

    public static float toPixels(long value, SizeUnit unit, DisplayMetrics metrics) {
        switch (unit) {
            case DP:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
            case SP:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics);
            default:
                return value;
        }
    }

    public static float radiusToPixels(FixedSize size, DisplayMetrics metrics, ExpressionResolver resolver) {
        return toPixels(size.value.evaluate(resolver), size.unit.evaluate(resolver), metrics);
    }
}
