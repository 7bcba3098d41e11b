/*
 * Converts colours between packed sRGB ints and CAM16 appearance values, and derives the CAM16-UCS
 * coordinates J*, a* and b* used to measure colour differences. fromInt runs the forward model
 * under ViewingConditions.DEFAULT: it linearises the channels, maps sRGB to XYZ and then to
 * cone-like signals, adapts them by rgbD, compresses them, and derives hue, J, C and M. fromJch
 * skips sRGB and only computes the uniform coordinates from a given J, C and h, so its result can
 * be compared with a fromInt result. toInt runs the model backwards under the conditions passed in
 * and ends in ColorUtils.XYZToColor. Instances are immutable.
 */
package color;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * Holds CAM16 hue (degrees), chroma and lightness J, plus the uniform-space coordinates J*,
 * a* and b* (the last two derived from M*).
 */
public final class Cam16 {

    /**
     * Degrees. fromInt keeps it in [0, 360), while fromJch stores whatever it is given.
     */
    public final float hue;
    public final float chroma;

    public final float lightness;

    /**
     * Computed as 1.7J / (1 + 0.007J). For J = 50 that is 85 / 1.35 ≈ 62.96.
     */
    public final float jStar;

    /**
     * a* and b* are M* times the cosine and sine of the hue, so their length is M* and their angle
     * is the hue.
     */
    public final float aStar;

    public final float bStar;

    /**
     * Stores the six values as given. Nothing checks that J*, a* and b* agree with hue, chroma and
     * lightness.
     */
    public Cam16(final float hue, final float chroma, final float lightness, final float jStar, final float aStar, final float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jStar = jStar;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public static Cam16 fromInt(final int argb) {
        final ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        final float redL = ColorMath.linearized(Color.red(argb));
        final float greenL = ColorMath.linearized(Color.green(argb));
        final float blueL = ColorMath.linearized(Color.blue(argb));

        // Each row-by-vector product takes the linear channels to XYZ. The next block repeats this
        // with XYZ_TO_CAM16RGB.
        final float x = redL * ColorMath.SRGB_TO_XYZ[0][0] + greenL * ColorMath.SRGB_TO_XYZ[0][1] + blueL * ColorMath.SRGB_TO_XYZ[0][2];
        final float y = redL * ColorMath.SRGB_TO_XYZ[1][0] + greenL * ColorMath.SRGB_TO_XYZ[1][1] + blueL * ColorMath.SRGB_TO_XYZ[1][2];
        final float z = redL * ColorMath.SRGB_TO_XYZ[2][0] + greenL * ColorMath.SRGB_TO_XYZ[2][1] + blueL * ColorMath.SRGB_TO_XYZ[2][2];

        final float rSignal = ColorMath.XYZ_TO_CAM16RGB[0][0] * x + ColorMath.XYZ_TO_CAM16RGB[0][1] * y + ColorMath.XYZ_TO_CAM16RGB[0][2] * z;
        final float gSignal = ColorMath.XYZ_TO_CAM16RGB[1][0] * x + ColorMath.XYZ_TO_CAM16RGB[1][1] * y + ColorMath.XYZ_TO_CAM16RGB[1][2] * z;
        final float bSignal = ColorMath.XYZ_TO_CAM16RGB[2][0] * x + ColorMath.XYZ_TO_CAM16RGB[2][1] * y + ColorMath.XYZ_TO_CAM16RGB[2][2] * z;

        // Each channel is scaled by its rgbD factor from the viewing conditions, and toInt divides
        // by the same factors to undo this.
        final float rAdapted = rSignal * viewingConditions.rgbD[0];
        final float gAdapted = gSignal * viewingConditions.rgbD[1];
        final float bAdapted = bSignal * viewingConditions.rgbD[2];

        // The power is taken of the absolute value because a negative base with exponent 0.42
        // would give NaN. Math.signum puts the sign back below.
        final float rPrime = (float) Math.pow(Math.abs(rAdapted) * viewingConditions.fl / 100.0,
                0.42);
        final float gPrime = (float) Math.pow(Math.abs(gAdapted) * viewingConditions.fl / 100.0,
                0.42);
        final float bPrime = (float) Math.pow(Math.abs(bAdapted) * viewingConditions.fl / 100.0,
                0.42);
        // Hyperbolic response 400p / (p + 27.13), signed like the adapted value. A zero channel
        // gives 0, and large inputs approach 400.
        final float rActivation = (400.0f * Math.signum(rAdapted) * rPrime) / (rPrime + 27.13f);
        final float gActivation = (400.0f * Math.signum(gAdapted) * gPrime) / (gPrime + 27.13f);
        final float bActivation = (400.0f * Math.signum(bAdapted) * bPrime) / (bPrime + 27.13f);

        // a and b are opponent axes whose angle gives the hue. u feeds the chroma term and p2 the
        // achromatic response.
        final float a = (float) (-12.0 * gActivation + 11.0 * rActivation + bActivation) / 11.0f;
        final float b = (float) (rActivation + gActivation - 2.0 * bActivation) / 9.0f;
        final float u = (21.0f * bActivation + (20.0f * rActivation + 20.0f * gActivation)) / 20.0f;
        final float p2 = (40.0f * rActivation + 20.0f * gActivation + bActivation) / 20.0f;

        // atan2 returns degrees in (-180, 180], so only negatives need shifting. For example, -90
        // becomes 270.
        float t = (float) Math.atan2((double) b, (double) a) * 180.0f / (float) Math.PI;
        if (t < 0.0f) {
            t = t + 360.0f;
        } else if (t >= 360.0f) {
            t = t - 360.0f;
        }
        final float tRad = t * (float) Math.PI / 180.0f;
        final float ac = p2 * viewingConditions.nbb;
        // J = 100 (A / Aw)^(c·z), where A is p2 scaled by nbb. A response equal to Aw gives J =
        // 100.
        final float j = (float) Math.pow(ac / viewingConditions.aw, viewingConditions.surroundFactor * viewingConditions.z) * 100.0f;

        final float huePrime = t < 20.14 ? 360.0f + t : t;
        // The length of (a, b) drives tFactor. A neutral input with a = b = 0 therefore ends with
        // tFactor, alpha and C all 0.
        final float tFactor = (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8) * 0.25f
                * 3846.1538f * viewingConditions.nc * viewingConditions.ncb * (float) Math.sqrt(b * b + a * a)
                / (u + 0.305f);

        final float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73)
                * (float) Math.pow(tFactor, 0.9);

        final float c = alpha * (float) Math.sqrt(j / 100.0);
        final float m = viewingConditions.flRoot * c;


        // M* = ln(1 + 0.0228 M) / 0.0228, since 43.85965 is the reciprocal of 0.0228.
        final float mStar = (float) Math.log(m * 0.0228f + 1.0f) * 43.85965f;

        final float aStar = mStar * (float) Math.cos(tRad);
        final float bStar = mStar * (float) Math.sin(tRad);

        return new Cam16(t, c, j, 1.7f * j / (1.0f + 0.007f * j), aStar, bStar);
    }

    /**
     * Uses the same M*, a*, b* and J* formulas as fromInt under ViewingConditions.DEFAULT. The hue
     * is not normalised and no sRGB value is checked, so the triple need not be reachable in sRGB.
     */
    public static Cam16 fromJch(final float lightness, final float chroma, final float hue) {
        final ViewingConditions viewingConditions = ViewingConditions.DEFAULT;

        final float m = viewingConditions.flRoot * chroma;

        final float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;

        final double hueRadians = (float) Math.PI * hue / 180.0f;
        final float aStar = mStar * (float) Math.cos(hueRadians);
        final float bStar = mStar * (float) Math.sin(hueRadians);

        return new Cam16(hue, chroma, lightness, 1.7f * lightness / (1.0f + 0.007f * lightness), aStar, bStar);
    }

    public int toInt(final ViewingConditions viewingConditions) {
        // Either zero chroma or zero lightness gives alpha 0. This also avoids dividing by sqrt(0)
        // when J is 0.
        final float alpha = chroma == 0.0f || lightness == 0.0f ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);

        // Inverts alpha = k·t^0.9 from fromInt, since 1.111… is 1/0.9.
        final float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73),
                1.1111111111111112);

        final float hRad = hue * (float) Math.PI / 180.0f;

        final float eHue = 0.25f * (float) (Math.cos(hRad + 2.0) + 3.8);
        final float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;

        // Inverts the J formula of fromInt to recover the achromatic response, and then p2.
        final float jRoot = (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.surroundFactor / viewingConditions.z);
        final float ac = viewingConditions.aw * jRoot;

        final float p2 = ac / viewingConditions.nbb;

        final float hSin = (float) Math.sin(hRad);
        final float hCos = (float) Math.cos(hRad);

        // gamma is the length of (a, b) that, together with the hue term p1 and p2, reproduces t
        // at this hue. a and b then follow from the hue angle.
        final float gamma = 23.0f * (p2 + 0.305f) * t / (108.0f * t * hSin
                + (11.0f * t * hCos + 23.0f * p1));
        final float a = hCos * gamma;
        final float b = gamma * hSin;

        final float p2Scaled = p2 * 460.0f;
        // Solves the opponent equations of fromInt for the three compressed responses.
        final float rA = (288.0f * b + (451.0f * a + p2Scaled)) / 1403.0f;
        final float gA = (p2Scaled - 891.0f * a - 261.0f * b) / 1403.0f;
        final float bA = (p2Scaled - 220.0f * a - 6300.0f * b) / 1403.0f;

        // Inverts the hyperbolic response and then the 0.42 power, since 2.38… is 1/0.42. Math.max
        // keeps the base non-negative, and signum restores each sign.
        final float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        final float rC = Math.signum(rA) * (100.0f / viewingConditions.fl) * (float) Math.pow(rCBase, 2.380952380952381);
        final float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        final float gC = Math.signum(gA) * (100.0f / viewingConditions.fl) * (float) Math.pow(gCBase, 2.380952380952381);
        final float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        final float bC = Math.signum(bA) * (100.0f / viewingConditions.fl) * (float) Math.pow(bCBase, 2.380952380952381);

        // Dividing by rgbD undoes the chromatic adaptation applied in fromInt.
        final float rF = rC / viewingConditions.rgbD[0];
        final float gF = gC / viewingConditions.rgbD[1];
        final float bF = bC / viewingConditions.rgbD[2];

        final float x = ColorMath.CAM16RGB_TO_XYZ[0][0] * rF + ColorMath.CAM16RGB_TO_XYZ[0][1] * gF + ColorMath.CAM16RGB_TO_XYZ[0][2] * bF;
        final float y = ColorMath.CAM16RGB_TO_XYZ[1][0] * rF + ColorMath.CAM16RGB_TO_XYZ[1][1] * gF + ColorMath.CAM16RGB_TO_XYZ[1][2] * bF;
        final float z = ColorMath.CAM16RGB_TO_XYZ[2][0] * rF + ColorMath.CAM16RGB_TO_XYZ[2][1] * gF + ColorMath.CAM16RGB_TO_XYZ[2][2] * bF;

        // ColorUtils.XYZToColor returns an opaque int and clamps each channel to 0..255, so inputs
        // outside the gamut come back clamped rather than failing.
        return ColorUtils.XYZToColor(x, y, z);
    }
}
