/*
 * Holds static colour-space matrices and the D65 white point, plus helpers that turn sRGB
 * components into linear values and CIE lightness L* into luminance or a gray colour int. Each
 * matrix is applied as rows times a column vector, as ViewingConditions does with XYZ_TO_CAM16RGB.
 */
package color;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * sRGB, XYZ and CAM16 conversions (androidx CamUtils).
 */
public final class ColorMath {
    private ColorMath() {
    }

    public static final float[][] SRGB_TO_XYZ = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}};

    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    public static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};

    /** D65 white point in XYZ. */
    public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};

    /** An sRGB component (0..255) made linear, scaled to 0..100. */
    public static float linearized(int rgbComponent) {
        float normalized = rgbComponent / 255.0f;
        // At or below the 0.04045 knee the sRGB curve is linear; component 10 gives 10/255 ≈
        // 0.0392, then 0.0392/12.92*100 ≈ 0.30.
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }

    /** Relative luminance Y (0..100) of CIE lightness L*. */
    public static float yFromLStar(float lStar) {
        // L* above 8 uses the cube curve; L* 50 gives (66/116)^3*100 ≈ 18.42.
        if (lStar > 8.0f) {
            return (float) Math.pow((lStar + 16.0) / 116.0, 3.0) * 100.0f;
        }
        // The linear part divides by kappa = 24389/27 ≈ 903.3.
        return lStar / (24389.0f / 27.0f) * 100.0f;
    }

    /** The gray of lightness L*: black below 1, white above 99. */
    public static int intFromLStar(float lStar) {
        // Lightness outside 1..99 short-cuts to pure black or white without any XYZ maths.
        if (lStar < 1.0f) {
            return Color.BLACK;
        } else if (lStar > 99.0f) {
            return Color.WHITE;
        }
        float f = (lStar + 16.0f) / 116.0f;
        float kappa = 24389.0f / 27.0f;
        float y = lStar > 8.0f ? f * f * f : lStar / kappa;
        // A gray has equal f for X, Y and Z, so X and Z share one factor, and scaling by the white
        // point keeps the result neutral.
        float xz = f * f * f > 216.0f / 24389.0f ? f * f * f : (116.0f * f - 16.0f) / kappa;
        return ColorUtils.XYZToColor(xz * WHITE_POINT_D65[0], y * WHITE_POINT_D65[1], xz * WHITE_POINT_D65[2]);
    }
}
