/*
 * Draws a textured, embossed analog clock face into an off-screen bitmap, then hands and a
 * second-hand overlay on top of it. Callers size the two shared bitmaps with ensureBuffers, render
 * the dial plus the current hour and minute hands with drawFace, and fetch the result with
 * getFaceBitmap, which adds the second hand on the scratch layer when it is enabled. drawFace
 * creates the light and dark shaders and the emboss filters, and drawHand and getFaceBitmap reuse
 * them, so drawFace must run first. One Canvas, Paint, pair of Paths and set of Matrix and Rect
 * objects are shared by every method, so each method resets or overwrites them before use.
 */
package analogclock.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import style_7.brandanalogclock_7.SetTexture;
import util.NumberFormatter;

// Class handling the clock drawing.
public final class FaceRenderer
{

    // Whether the digital clock uses 24-hour format.
    public static boolean is24Hour;

    // Smallest size of the bitmap buffers.
    public static int minBitmapSize;

    /**
     * Each format captures the default locale when the renderer is constructed, so a later locale
     * change does not affect these labels.
     */
    public final SimpleDateFormat hourMinute24Format = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public final SimpleDateFormat hourMinute12Format = new SimpleDateFormat("hh:mm", Locale.getDefault());
    public final SimpleDateFormat amPmFormat = new SimpleDateFormat("a", Locale.getDefault());
    public final SimpleDateFormat fullWeekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
    public final SimpleDateFormat shortWeekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
    public final SimpleDateFormat fullMonthFormat = new SimpleDateFormat("LLLL", Locale.getDefault());
    public final SimpleDateFormat shortMonthFormat = new SimpleDateFormat("LLL", Locale.getDefault());
    public final SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("dd", Locale.getDefault());

    // Local lights.
    public static final float[] positiveLight = { 1.0f, 1.0f, 1.0f }; // Light source for highlights.
    public static final float[] negativeLight = { -1.0f, -1.0f, 1.0f }; // Light source for shadows.
    /**
     * Rows are indexed by clockSettings.dialType; an hour listed in the row gets a numeral and any
     * other hour gets a tick, so row 0 is all ticks and row 6 is all numerals.
     */
    public final static int[][] hourMarkers = { // Hours that get a numeral, per dial type.
        {  },
        { 0, 6 },
        { 0, 3, 6, 9 },
        { 2, 4, 8, 10 },
        { 0, 2, 4, 6, 8, 10 },
        { 8, 10, 11, 1, 2, 4, 5, 7 },
        { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 }
    };

    // Dial typefaces.
    public final static Typeface[] typefaces = {
        Typeface.SANS_SERIF, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
        Typeface.SERIF, Typeface.create(Typeface.SERIF, Typeface.BOLD),
        Typeface.MONOSPACE
    };

    // Reused objects.
    public final Canvas canvas;
    /**
     * Shared by every drawing call; methods call reset and set the flags, shader, color, mask
     * filter and shadow again rather than relying on earlier state.
     */
    public final Paint paint;
    /**
     * Also serves as the 30-degree ring path and the watermark path in drawFace, the hand outline
     * in drawHand, and the glyph outline in drawText, so its contents are only valid until the
     * next of those uses.
     */
    public final Path hourHandPath;
    public final Path minuteHandPath;
    public final Rect textBounds;
    public final Rect tickBounds;
    public final Rect twoDigitBounds;
    public final RectF arcRect;
    public final Matrix rotateMatrix;
    public final Matrix diagonalMatrix;

    // Reused layers.
    public Bitmap faceBitmap;
    /**
     * Same size as faceBitmap; getFaceBitmap copies the face into it and draws the second hand,
     * leaving the face itself untouched.
     */
    public Bitmap scratchBitmap;

    // Texture shaders.
    public BitmapShader darkShader;
    public BitmapShader lightShader;

    // Emboss filters.
    public EmbossMaskFilter positiveEmboss;
    public EmbossMaskFilter negativeEmboss;

    /**
     * Starts at 0, so the first drawFace with a non-zero diameter always builds the emboss
     * filters.
     */
    public int cachedFaceSize; // Emboss filter cache depends on size.

    public final int shadowColor;

    /**
     * Only ever set to -1 in this class, both here and whenever ensureBuffers replaces the
     * buffers.
     */
    public int cacheKey;

    {
        canvas = new Canvas();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hourHandPath = new Path();
        minuteHandPath = new Path();
        textBounds = new Rect();
        tickBounds = new Rect();
        twoDigitBounds = new Rect();
        arcRect = new RectF();
        rotateMatrix = new Matrix();
        diagonalMatrix = new Matrix();

        cacheKey = -1;

        // Black at alpha 64 of 255, about a quarter opaque, used for both the dial's inner shadow
        // and the hand shadows.
        shadowColor = Color.argb(64, 0, 0, 0);
    }

    // Build hand path for given parameters.
    public static void buildHandPath(Path path, float center, float radius, float length,
            float width, boolean tail) {
        // Hand points up from center toward y = center - length; handleWidth is half the width and
        // shadowAdjust a quarter. For example, the hour hand with radius 400 has width 44, giving
        // handleWidth 22, shadowAdjust 11 and shaftLength 100.
        float shadowAdjust = width / 4f;
        float handleWidth = width / 2f;
        float shaftLength = 0.25f * radius;

        path.reset();
        if (tail) {
            // Tail mode builds a narrow pointed strip of width width/2 starting shaftLength +
            // shadowAdjust above the pivot and ending just below the tip, drawn as the hand's
            // darker inner stripe.
            path.moveTo(center - shadowAdjust, center - shaftLength - shadowAdjust);
            path.lineTo(center - shadowAdjust,
                    center - length + handleWidth + shadowAdjust + shadowAdjust);
            path.lineTo(center, center - length + handleWidth + shadowAdjust);
            path.lineTo(center + shadowAdjust,
                    center - length + handleWidth + shadowAdjust + shadowAdjust);
            path.lineTo(center + shadowAdjust, center - shaftLength - shadowAdjust);
        } else {
            // Outline runs up the left side to the pointed tip and down the right side, then cuts
            // a slot width/2 wide and shaftLength deep up from the pivot before the implicit
            // close.
            path.moveTo(center - handleWidth, center);
            path.lineTo(center - handleWidth, center - length + handleWidth);
            path.lineTo(center, center - length);
            path.lineTo(center + handleWidth, center - length + handleWidth);
            path.lineTo(center + handleWidth, center);
            path.lineTo(center + shadowAdjust, center);
            path.lineTo(center + shadowAdjust, center - shaftLength);
            path.lineTo(center - shadowAdjust, center - shaftLength);
            path.lineTo(center - shadowAdjust, center);
        }
    }

    // Draw bitmap centered on the canvas, shifted by the dial offset.
    public static void drawOffsetBitmap(Canvas canvas, ClockSettings clockSettings,
            Bitmap handBitmap) {
        final int height = handBitmap.getHeight();
        // Shifts by the spare space times dialX/200, so dialX of 100 moves the bitmap by half the
        // free width; with width 1080, scaled size 800 and dialX 50 the shift is 280 * 50 / 200 =
        // 70 pixels.
        final int xOffset = (canvas.getWidth() - clockSettings.getScaledSize(handBitmap))
                * clockSettings.dialX / 200;
        final int yOffset = (canvas.getHeight() - clockSettings.getScaledSize(handBitmap))
                * clockSettings.dialY / 200;
        // The bitmap's height stands in for its width on both axes, which matches the square
        // buffers made by ensureBuffers.
        canvas.drawBitmap(handBitmap, (canvas.getWidth() - height) / 2 + xOffset,
                (canvas.getHeight() - height) / 2 + yOffset, null);
    }

    // Ensure bitmap buffers are valid.
    public final void ensureBuffers(int width, int height) {
        // Recreate clock face buffers when the size changes.
        int minSize = Math.min(width, height);
        // Buffers are square with side min(width, height); they are rebuilt only when faceBitmap
        // is absent or its width differs from that side.
        if ( faceBitmap == null || minSize != faceBitmap.getWidth() ) {
            if ( faceBitmap != null ) {
                faceBitmap.recycle();
                faceBitmap = null;
            }
            if ( scratchBitmap != null ) {
                scratchBitmap.recycle();
                scratchBitmap = null;
            }
            // The side is never below minBitmapSize; if allocating at that size throws
            // OutOfMemoryError, both bitmaps are retried at minBitmapSize.
            int faceSize = Math.max(minSize, minBitmapSize);
            try {
                faceBitmap = Bitmap.createBitmap(faceSize, faceSize, Bitmap.Config.ARGB_8888);
                scratchBitmap = Bitmap.createBitmap(faceSize, faceSize, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError error) {
                // Memory error, fall back to the minimum size.
                faceBitmap = Bitmap.createBitmap(minBitmapSize, minBitmapSize, Bitmap.Config.ARGB_8888);
                scratchBitmap = Bitmap.createBitmap(minBitmapSize, minBitmapSize, Bitmap.Config.ARGB_8888);
            }
            // Resets cacheKey to its initial value along with the new buffers.
            cacheKey = -1;
        }
    }

    // Build ring path.
    public final void buildRingPath(Path path, float center, float outerRadius, float innerRadius,
            float arcWidth) {
        path.reset();
        // Outer arc is centered on 12 o'clock (-90 degrees); arcWidth 30 sweeps clockwise from
        // -105 to -75 degrees.
        if ( outerRadius > 0f ) {
            arcRect.set(center - outerRadius, center - outerRadius,
                    center + outerRadius, center + outerRadius);
            // forceMoveTo is false, so each arcTo joins the previous point with a straight line,
            // turning the two arcs into one band that fill closes implicitly.
            path.arcTo(arcRect, -90f - arcWidth / 2f, arcWidth, false);
        }
        if ( innerRadius > 0f ) {
            arcRect.set(center - innerRadius, center - innerRadius,
                    center + innerRadius, center + innerRadius);
            // Inner arc runs back counterclockwise over the same angles, so with outerRadius 0 the
            // path is just an open inner arc, which the watermark uses as a text baseline.
            path.arcTo(arcRect, -90f + arcWidth / 2f, -arcWidth, false);
        }
    }

    // Draw clock face.
    public final void drawFace(Context context, Bitmap bitmap, ClockSettings clockSettings,
            boolean forDialog) {
        // Clears the target and renders into it through the shared canvas; the diameter comes from
        // clockSettings while center is half the bitmap height, so the dial sits in the middle of
        // the square bitmap.
        bitmap.eraseColor(Color.TRANSPARENT);
        canvas.setBitmap(bitmap);
        final int diameter = clockSettings.getScaledSize(bitmap);
        final float center = bitmap.getHeight() / 2f;
        final float radius = diameter / 2f;
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setColor(0xFF808080);
        // The outer ring occupies the band from 0.9 to 1.0 of the radius; with radius 400 that is
        // 360 to 400 pixels, 40 wide.
        final float ringWidth = radius * 0.1f;
        final float ringInnerRadius = radius * 0.9f;
        final float dialShadowDx = diameter * 0.005f;

        // Start ring paths.
        final Path ring24Path = hourHandPath;
        // Borrows the two hand paths as ring segments: 30-degree pieces for the light ring marks
        // and 60-degree pieces for the dark ones.
        buildRingPath(ring24Path, center, radius, ringInnerRadius, 30f);
        final Path ring60Path = minuteHandPath;
        buildRingPath(ring60Path, center, radius, ringInnerRadius, 60f);

        // Start shaders.
        int shaderSize = (int) ringWidth;
        shaderSize = Math.max(shaderSize, 1);
        // Texture tile size follows the ring width and is forced even: radius 415 gives ringWidth
        // 41.5, cast to 41, bumped to 42.
        if ( (shaderSize & 1) == 1 ) { ++shaderSize; } // Make sure even.
        darkShader = SetTexture.createTextureShader(shaderSize,
                clockSettings.color1, clockSettings.textureIndex1);
        lightShader = SetTexture.createTextureShader(shaderSize,
                clockSettings.color2, clockSettings.textureIndex2);
        BitmapShader dialShader = SetTexture.createTextureShader(shaderSize,
                clockSettings.colorDial, clockSettings.textureIndexDial);
        paint.setShader(dialShader);
        paint.setColor(clockSettings.colorDial);
        canvas.drawCircle(center, center, radius, paint);

        // Filters depend only on shaderSize, which follows the diameter, so they are rebuilt only
        // when the diameter changes; with shaderSize 40 the blur radii are 4.0 and 2.0.
        if ( cachedFaceSize != diameter ) { // Change in size.
            cachedFaceSize = diameter; // Update cached value so next draw won't change it.
            positiveEmboss = new EmbossMaskFilter(positiveLight, 0.5f, 4, shaderSize * 0.10f);
            negativeEmboss = new EmbossMaskFilter(negativeLight, 0.5f, 4, shaderSize * 0.05f);
        }
        paint.setMaskFilter(positiveEmboss);
        int markerIndex;
        Matrix m90 = rotateMatrix;
        m90.setRotate(90f, center, center);
        Matrix m45 = diagonalMatrix;
        m45.setRotate(45f, center, center);
        // Turning the 60-degree segment by 45 degrees before the loop centers it between the
        // quarter marks.
        ring60Path.transform(m45);
        // Four passes, each turning both paths by 90 degrees, give light segments centered on 12,
        // 3, 6 and 9 and dark ones centered on the diagonals at 45, 135, 225 and 315 degrees.
        for (int rotateIndex = 0; rotateIndex < 4; ++rotateIndex) {
            paint.setShader(lightShader);
            paint.setColor(clockSettings.color2);
            canvas.drawPath(ring24Path, paint);
            paint.setShader(darkShader);
            paint.setColor(clockSettings.color1);
            canvas.drawPath(ring60Path, paint);
            ring24Path.transform(m90);
            ring60Path.transform(m90);
        }
        // Draw inner shadow.
        paint.setShadowLayer(dialShadowDx, 0, 0, shadowColor);
        // With no shader and alpha 0 only the shadow layer shows, so this pass paints a soft
        // shadow and no fill.
        paint.setShader(null);
        paint.setAlpha(0);
        ring24Path.reset();
        // Subtracting a circle shifted by 0.02 of the radius down and right leaves a thin crescent
        // on the upper-left edge of the inner dial, whose shadow reads as a recess below the ring.
        ring24Path.addCircle(center, center, ringInnerRadius, Path.Direction.CW);
        ring60Path.addCircle(center+(0.02f*radius), center+(0.02f*radius), ringInnerRadius, Path.Direction.CCW);
        ring24Path.op(ring60Path, Path.Op.DIFFERENCE);
        canvas.drawPath(ring24Path, paint);
        paint.setAlpha(255);
        paint.clearShadowLayer();

        // Set common attributes.
        paint.setTypeface(typefaces[clockSettings.fontIndex]);
        paint.setTextAlign(Paint.Align.CENTER);

        // Minute ticks span 0.83 to 0.88 of the radius; hour numerals are centered at
        // hourTextRadius plus half of textRadius - hourTextRadius.
        final float outerTickRadius = radius * 0.88f;
        final float innerTickRadius = radius * 0.83f;
        final float textRadius = radius * 0.85f;
        final float hourTextRadius = radius * 0.58f;

        // Draw ticks on the minute points.
        paint.setShader(null);
        paint.setColor(clockSettings.color2);
        paint.setStrokeWidth(0.007f * radius);
        paint.setMaskFilter(null);
        // Text size is the 0.07-radius gap between the ring's inner edge and the inner tick
        // radius, so the minute numbers fit inside the ring band.
        paint.setTextSize(ringInnerRadius - innerTickRadius);
        final Rect drawTextBackgrounds = textBounds;
        String text = "0";
        // Bounds of "0" supply the digit height; adding half of it to a baseline centers digits
        // vertically on the target y, a pattern repeated below.
        paint.getTextBounds(text, 0, text.length(), drawTextBackgrounds);
        for (int minute = 0; minute < 60; ++minute) {
            canvas.save();
            if ( (minute % 5) == 0 ) {
                // Numbers.
                if ( minute > 15 && minute < 45 ) { // Lower half, kept upright.
                    // The two rotations total (minute - 30) * 6 degrees and the text is drawn
                    // below center, so numbers from 20 to 40 stay upright: minute 30 gets no
                    // rotation and sits at the bottom.
                    canvas.rotate(-60f, center, center);
                    canvas.rotate( (minute - 20) * 6, center, center);
                    // The mark at minute 0 is labelled 60, and numbers are always two digits, such
                    // as 05.
                    text = String.format(Locale.US, "%02d",
                            minute == 0 ? 60 : minute);
                    canvas.drawText(text, center,
                            center + innerTickRadius + (outerTickRadius - innerTickRadius) / 2f
                            + drawTextBackgrounds.height() / 2f, paint);
                } else {
                    canvas.rotate(minute * 6, center, center);
                    text = String.format(Locale.US, "%02d",
                            minute == 0 ? 60 : minute);
                    canvas.drawText(text, center,
                            center - innerTickRadius - (outerTickRadius - innerTickRadius) / 2f
                            + drawTextBackgrounds.height() / 2f, paint);
                }
            } else {
                // Hatches.
                canvas.rotate(minute * 6, center, center);
                // Non-multiples of five get a short radial line between the inner and outer tick
                // radii, stroked at 0.007 of the radius.
                canvas.drawLine(center, center - outerTickRadius, center,
                        center - innerTickRadius, paint);
            }
            canvas.restore();
        }

        // Draw watermark along the ring.
        rotateMatrix.reset();
        // Builds a 30-degree inner arc at 0.79 of the radius, originally centered at 12 o'clock,
        // and turns it 165 degrees to about the 5:30 position; the half-digit vOffset sets the
        // text's distance from the arc.
        rotateMatrix.setRotate(165f, center, center);
        paint.setTextSize(0.06f * radius);
        buildRingPath(hourHandPath, center, 0f,
                radius * 0.79f, 30f);
        hourHandPath.transform(rotateMatrix);
        paint.setShader(darkShader);
        paint.setColor(clockSettings.color1);
        paint.getTextBounds("0", 0, 1, drawTextBackgrounds);
        canvas.drawTextOnPath("MADE", hourHandPath, 0f, drawTextBackgrounds.height() / 2f, paint);
        rotateMatrix.reset();
        // A further 30-degree turn places the second word about one hour mark further clockwise on
        // the same arc.
        rotateMatrix.postRotate(30f, center, center);
        hourHandPath.transform(rotateMatrix);
        canvas.drawTextOnPath("ACME", hourHandPath, 0f, drawTextBackgrounds.height() / 2f, paint);

        // Draw hour numerals.
        float textSize = textRadius - hourTextRadius;
        paint.setTextSize(textSize);
        paint.getTextBounds("0", 0, 1, drawTextBackgrounds);
        paint.setMaskFilter(positiveEmboss);
        paint.getTextBounds("0", 0, 1, drawTextBackgrounds);
        paint.getTextBounds("1", 0, 1, tickBounds);
        paint.getTextBounds("10", 0, 2, twoDigitBounds);
        // digitGap is the space the font adds between "1" and "0" in "10"; kerning takes a quarter
        // of it and digitShift recenters the pair. For widths 40, 12 and 20, the gap is 8, kerning
        // 2 and digitShift 1 + 4 = 5.
        float digitGap = twoDigitBounds.width() - (tickBounds.width() + drawTextBackgrounds.width());
        float kerning = digitGap / 4f;
        float digitShift = kerning / 2f + (drawTextBackgrounds.width() - tickBounds.width()) / 2f;
        paint.setStrokeWidth(radius * 0.05f);
        int hour;
        float adjustX;

        // Draw hour numerals or ticks.
        float ringOuterRadius = radius * 0.81f;
        float ringInnerRadius24 = radius * 0.62f;
        for (hour = 0; hour < 12; ++hour) {
            // This is a linear search. When markerIndex ends equal to the row length, the hour has no
            // numeral and gets a tick instead. dialType must index hourMarkers (0 to 6), and type
            // 0 gives all ticks.
            for (markerIndex=0; markerIndex < hourMarkers[clockSettings.dialType].length; markerIndex++) {
                if ( hourMarkers[clockSettings.dialType][markerIndex] == hour ) {
                    break;
                }
            }
            // A numeral gets a small horizontal nudge of a quarter of the "0" width: right for 10
            // and 3, left for 9, none for other hours.
            if ( markerIndex < hourMarkers[clockSettings.dialType].length ) { // Found point for this hour.
                switch (hour) {
                    case 10:
                        adjustX = drawTextBackgrounds.width() * 0.25f;
                        break;
                    case 9:
                        adjustX = drawTextBackgrounds.width() * -0.25f;
                        break;
                    case 3:
                        adjustX = drawTextBackgrounds.width() * 0.25f;
                        break;
                    default:
                        adjustX = 0f;
                }
                // Hour h sits at angle h * 30 degrees clockwise from 12 o'clock, at textSize/2 +
                // hourTextRadius from center; with textSize 0.27 of the radius that is 0.715 of
                // the radius, so hour 3 lands at x = center + 0.715r, y = center.
                float x = center + (float) Math.sin(Math.toRadians(hour * 30)) *
                        (textSize / 2f + hourTextRadius);
                float y = center - (float) Math.cos(Math.toRadians(hour * 30)) *
                        (textSize / 2f + hourTextRadius);
                text = NumberFormatter.format("", hour == 0 ? 12 : hour);
                if ( text.length() < 2 ) {
                    paint.setTextAlign(Paint.Align.CENTER);
                    drawText(canvas, text, x + adjustX, y + drawTextBackgrounds.height() / 2f);
                } else {
                    // Draw the two digits separately to control their spacing.
                    paint.setTextAlign(Paint.Align.RIGHT);
                    // Right-aligns the first digit and left-aligns the second around x so their
                    // spacing comes from digitGap and kerning rather than the font's own pair
                    // spacing.
                    drawText(canvas, text.substring(0, 1),
                            x + digitGap - kerning - digitShift + adjustX,
                            y + drawTextBackgrounds.height() / 2f);
                    paint.setTextAlign(Paint.Align.LEFT);
                    drawText(canvas, text.substring(1, 2),
                            x - digitShift + adjustX,
                            y + drawTextBackgrounds.height() / 2f);
                }
            } else {
                // Hours without a numeral get a thick radial tick from 0.81 to 0.62 of the radius,
                // stroked at 0.05 of the radius.
                canvas.drawLine(
                        center + (float) Math.sin(Math.toRadians(hour * 30)) * ringOuterRadius,
                        center - (float) Math.cos(Math.toRadians(hour * 30)) * ringOuterRadius,
                        center + (float) Math.sin(Math.toRadians(hour * 30)) * ringInnerRadius24,
                        center - (float) Math.cos(Math.toRadians(hour * 30)) * ringInnerRadius24,
                        paint);
            }
        }

        paint.setShader(lightShader);
        paint.setColor(clockSettings.color2);
        paint.setTextAlign(Paint.Align.CENTER);

        // Brand and the digital time share a text size of 0.15 of the radius; model and the AM/PM
        // label use 0.1.
        textSize = radius * 0.15f;
        // Brand and model.
        if ( clockSettings.showBrand ) {
            paint.setTextSize(textSize);
            paint.getTextBounds("0", 0, 1, drawTextBackgrounds);
            drawText(canvas, clockSettings.brand, center, center - radius * 0.4f + drawTextBackgrounds.height() / 2f);
        }
        if ( clockSettings.showModel ) {
            paint.setTextSize(radius * 0.1f);
            paint.getTextBounds("0", 0, 1, drawTextBackgrounds);
            drawText(canvas, clockSettings.model, center, center - radius * 0.2f + drawTextBackgrounds.height() / 2f);
        }
        Calendar calendar = Calendar.getInstance();
        // Digital clock.
        if ( clockSettings.showDigitalClock ) {
            paint.setTextSize(textSize);
            // The static is24Hour flag picks the pattern, so it applies to every renderer
            // instance.
            SimpleDateFormat simpleDateFormat = is24Hour ? hourMinute24Format : hourMinute12Format;
            text = simpleDateFormat.format(calendar.getTime());
            paint.getTextBounds(text, 0, text.length(), drawTextBackgrounds);
            float y = center + radius * 0.4f;
            drawText(canvas, text, center, y + drawTextBackgrounds.height() / 2f);
            if ( !is24Hour ) {
                text = amPmFormat.format(calendar.getTime());
                // AM/PM text longer than three characters is cut to its first three.
                if ( text.length() > 3 ) {
                    text = text.substring(0, 3);
                }
                paint.setTextSize(radius * 0.1f);
                // x must be read before the next getTextBounds call overwrites the time's bounds;
                // it puts the label just right of the centered time, and the y adjustments align
                // its top with the top of the time text.
                float x = center + drawTextBackgrounds.width() / 2f;
                y = y - drawTextBackgrounds.height() / 2f;
                paint.getTextBounds("0", 0, 1, drawTextBackgrounds);
                paint.setTextAlign(Paint.Align.LEFT);
                drawText(canvas, text, x, y + drawTextBackgrounds.height());
            }
        }

        // Date.
        textSize = radius * 0.15f;
        if ( clockSettings.showDate ) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(textSize);
            paint.getTextBounds("0", 0, 1, drawTextBackgrounds);
            // Day of month is right-aligned to end at 0.61 of the radius right of center,
            // mirroring the battery text, which starts 0.61 of the radius left of center.
            drawText(canvas, dayOfMonthFormat.format(calendar.getTime()), center + radius * 0.61f, center + drawTextBackgrounds.height() / 2f);
        }

        // Battery.
        if ( clockSettings.showBattery ) {
            paint.setTextSize(textSize);
            paint.getTextBounds("0", 0, 1, drawTextBackgrounds);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(textSize);
            // Shows the battery capacity property from BatteryManager followed by a percent sign.
            BatteryManager bm = (BatteryManager)context.getSystemService(Context.BATTERY_SERVICE);
            drawText(canvas, bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "%", center - radius * 0.61f, center + drawTextBackgrounds.height() / 2f);
        }

        // Date (Month / Day of week).
        textSize = radius * 0.1f;
        if ( clockSettings.showMonth ) {
            paint.setTextSize(textSize);
            paint.getTextBounds("0", 0, 1, drawTextBackgrounds);
            paint.setTextAlign(Paint.Align.RIGHT);
            // Month and weekday sit 0.2 of the radius below center, right- and left-aligned at
            // 0.55 of the radius; fullDateFormat picks the long or short names for both.
            drawText(canvas, (clockSettings.fullDateFormat ? fullMonthFormat :
                    shortMonthFormat).format(calendar.getTime()),
                    center + radius * 0.55f, center + radius * 0.2f + drawTextBackgrounds.height() / 2f);
        }
        if ( clockSettings.showDayOfWeek ) {
            paint.setTextSize(textSize);
            paint.getTextBounds("0", 0, 1, drawTextBackgrounds);
            paint.setTextAlign(Paint.Align.LEFT);
            drawText(canvas, (clockSettings.fullDateFormat ? fullWeekdayFormat :
                    shortWeekdayFormat).format(calendar.getTime()),
                    center - radius * 0.55f, center + radius * 0.2f + drawTextBackgrounds.height() / 2f);
        }

        // The hour and minute hands are painted into the face bitmap itself, so the face shows the
        // time as of this call and must be redrawn for the hands to move.
        if ( !forDialog ) {
            // Draw hands.
            drawHand(0, bitmap, clockSettings, forDialog);
            drawHand(1, bitmap, clockSettings, forDialog);
        }
    }

    // Draw a hand: 0 hour, 1 minute, 2 second.
    public final void drawHand(int field, Bitmap handBitmap, ClockSettings clockSettings,
            boolean forDialog) {
        // Uses the shaders and emboss filters left by drawFace. In dialog mode the hand stays at
        // 12 o'clock and gets no shadow or emboss.
        canvas.setBitmap(handBitmap);

        // Hand image diameter.
        final int diameter = clockSettings.getScaledSize(handBitmap);

        // Hand image center.
        final float center = handBitmap.getHeight() / 2f;
        final float radius = diameter * 0.5f;
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Calendar calendar = Calendar.getInstance();

        // Hand angle from the current time.
        float rotation = 0f;
        if ( !forDialog ) {
            switch (field) {
                case 0:
                    // Hour is on the 12-hour scale plus the minute fraction: 3:30 gives 3.5 * 30 =
                    // 105 degrees.
                    float hH = calendar.get(Calendar.HOUR); // 12 hour format.
                    float hM = calendar.get(Calendar.MINUTE);
                    hH += (hM / 60f);
                    rotation = hH * 360f / 12f;
                    break;
                case 1:
                    rotation = calendar.get(Calendar.MINUTE) * 6f;
                    break;
                case 2:
                    rotation = calendar.get(Calendar.SECOND) * 6f;
                    break;
            }
        }

        final float outerHandRadius;
        final float handWidth;
        // Every field shares hourHandPath; fields outside 0 to 2 leave it with whatever was drawn
        // last, with zero width and length.
        Path handPath = hourHandPath; // Reused field.

        switch (field) {
            case 0: // Hour hand.
                handWidth = 0.11f * radius;
                outerHandRadius = radius * 0.63f;
                // Hour hand is 0.11 of the radius wide and reaches 0.63 of the radius; the minute
                // hand is 0.1 wide and reaches 0.83.
                buildHandPath(handPath, center, radius, outerHandRadius, handWidth, false);
                paint.setShader(lightShader);
                paint.setColor(clockSettings.color2);
                break;
            case 1: // Minute hand.
                handWidth = 0.1f * radius;
                outerHandRadius = radius * 0.83f;
                buildHandPath(handPath, center, radius, outerHandRadius, handWidth, false);
                paint.setShader(lightShader);
                paint.setColor(clockSettings.color2);
                break;
            case 2: // Second hand.
                float tailWidth = 0.045f * radius;
                handPath.reset();
                // Second hand is a 0.03-radius-wide pointed shaft reaching 0.87 of the radius,
                // plus a wider pointed counterweight extending 0.23 of the radius below the pivot.
                float shadowAdjust = radius * 0.03f / 2f;
                float handleWidth = tailWidth / 2f;
                handPath.moveTo(center - shadowAdjust, center);
                handPath.lineTo(center - shadowAdjust, center - radius * 0.87f + shadowAdjust);
                handPath.lineTo(center, center - radius * 0.87f);
                handPath.lineTo(center + shadowAdjust, center - radius * 0.87f + shadowAdjust);
                handPath.lineTo(center + shadowAdjust, center);
                handPath.lineTo(center + handleWidth, center);
                handPath.lineTo(center + handleWidth, center + radius * 0.23f - handleWidth);
                handPath.lineTo(center, center + radius * 0.23f);
                handPath.lineTo(center - handleWidth, center + radius * 0.23f - handleWidth);
                handPath.lineTo(center - handleWidth, center);
                handPath.close();
                paint.setShader(darkShader);
                paint.setColor(clockSettings.color1);
                handPath.close();
                handWidth = 0f;
                outerHandRadius = 0f;
                break;
            default:
                handWidth = 0f;
                outerHandRadius = 0f;
        }
        // Paths are built pointing at 12 o'clock and then turned about the center by the computed
        // angle.
        rotateMatrix.setRotate(rotation, center, center);
        handPath.transform(rotateMatrix);
        final float handShadowDx = diameter * 0.008f;
        final int handShadowColor = shadowColor;
        if ( !forDialog ) {
            paint.setShadowLayer(diameter * 0.005f, handShadowDx, handShadowDx,
                    handShadowColor);
            // Draw shadow below hand on older API.
            if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.O ) {
                // Below API 26 the shadow is painted in a separate pass, with alpha 0, no shader
                // and no mask filter, before the embossed hand is drawn with the shadow cleared.
                Shader saveShader = paint.getShader();
                paint.setShader(null);
                paint.setMaskFilter(null);
                paint.setAlpha(0);
                canvas.drawPath(handPath, paint);
                paint.clearShadowLayer();
                paint.setAlpha(255);
                paint.setShader(saveShader);
            }
            // From API 26 on, the shadow layer stays on the paint while the embossed hand is
            // drawn.
            paint.setMaskFilter(positiveEmboss);
        }
        canvas.drawPath(handPath, paint);

        if ( field == 1 ) {
            // Minute hand center circle.
            if ( !forDialog ) {
                paint.setShadowLayer(diameter * 0.005f, handShadowDx, handShadowDx,
                        handShadowColor);
            }
            // The minute hand's 0.08-radius hub repeats the same shadow approach as the hand
            // itself.
            if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.O ) {
                Shader saveShader = paint.getShader();
                paint.setShader(null);
                paint.setMaskFilter(null);
                paint.setAlpha(0);
                canvas.drawCircle(center, center, radius * 0.08f, paint);
                paint.clearShadowLayer();
                paint.setAlpha(255);
                paint.setShader(saveShader);
            }
            if ( !forDialog ) {
                paint.setMaskFilter(positiveEmboss);
            }
            canvas.drawCircle(center, center, radius * 0.08f, paint);
        }
        // End hand circle.

        // Dark side of hour or minute.
        paint.clearShadowLayer();
        if ( field < 2 ) {
            // Overlays the dark stripe on the hour and minute hands, turned by the same matrix,
            // with the emboss lit from the opposite direction.
            buildHandPath(handPath, center, radius, outerHandRadius, handWidth, true);
            handPath.transform(rotateMatrix);
            paint.setShader(darkShader);
            paint.setColor(clockSettings.color1);
            if ( !forDialog ) {
                paint.setMaskFilter(negativeEmboss);
            }
            canvas.drawPath(handPath, paint);
        } // End dark side.

        // The minute and second hands get a 0.055-radius cap in the current dark paint, on top of
        // the minute hub.
        if ( field == 2 || field == 1 ) {
            if ( !forDialog ) {
                paint.setMaskFilter(positiveEmboss);
            }
            canvas.drawCircle(center, center, radius * 0.055f, paint);
        }
    }

    /**
     * ensureBuffers and drawFace must have run first. Without the second hand the face bitmap is
     * returned directly; otherwise the face is copied into scratchBitmap and the second hand drawn
     * there.
     */
    public final Bitmap getFaceBitmap(ClockSettings clockSettings) {
        Bitmap bitmap = faceBitmap;
        if ( clockSettings.showSecondHand ) {
            // Make new bitmap with seconds hand.
            scratchBitmap.eraseColor(Color.TRANSPARENT);
            canvas.setBitmap(scratchBitmap);
            canvas.drawBitmap(faceBitmap, 0, 0, null); // Face.
            drawHand(2, scratchBitmap, clockSettings, false);
            bitmap = scratchBitmap;
        }
        return bitmap;
    }

    /**
     * Draws text, as a path on API 26 and 27.
     *
     * @param canvas The canvas.
     * @param text Text string.
     * @param x Text x.
     * @param y Text y.
     */
    public final void drawText(Canvas canvas, String text, float x, float y) {
        // On API 26 and 27 text is drawn as a filled outline path rather than with drawText.
        if ( Build.VERSION.SDK_INT != Build.VERSION_CODES.O &&
                Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1 ) {
            canvas.drawText(text, x, y, paint);
        } else {
            // Uses hourHandPath as scratch, overwriting any ring or hand shape it held.
            hourHandPath.reset();
            paint.getTextPath(text, 0, text.length(), x, y, hourHandPath);
            canvas.drawPath(hourHandPath, paint);
        }
    }
}
