/*
 * Fills the bounds with a radial gradient built from the bounds, the centre parameters and the
 * radius. With fewer than two colours, the constructor puts a solid colour on the paint and no
 * shader is ever made. Otherwise each bounds change rebuilds the shader: it resolves the centre
 * against the bounds size, then either takes the fixed radius or measures from the centre to the
 * corners or sides. The shader centre is offset by bounds.left/top, so it lines up with the
 * rectangle that draw fills only after onBoundsChange has seen the current bounds.
 */
package drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import gradient.CenterParam;
import gradient.RadiusParam;

/**
 * Fills its bounds with a radial gradient around (centerX, centerY). A relative radius reaches the
 * nearest/farthest corner/side from the centre. One colour fills plainly; none draws nothing.
 */
public final class RadialGradientDrawable extends BasePaintDrawable {
    private final RadiusParam radius;
    private final CenterParam centerX;
    private final CenterParam centerY;
    private final int[] colors;

    public RadialGradientDrawable(RadiusParam radius, CenterParam centerX, CenterParam centerY, int[] colors) {
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
        this.colors = colors;
        // A RadialGradient needs at least two colours. One colour becomes the plain paint colour
        // and zero colours become transparent.
        if (colors.length < 2) {
            paint.setColor(colors.length == 1 ? colors[0] : Color.TRANSPARENT);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Keeps the solid paint set in the constructor, with no shader.
        if (colors.length < 2) {
            return;
        }
        int width = bounds.width();
        int height = bounds.height();
        // The centre is relative to the bounds' top-left corner; for example, a relative 0.5 on a
        // width of 200 gives 100.
        float x = centerX.resolve(width);
        float y = centerY.resolve(height);
        float r;
        if (radius instanceof FixedRadiusParam) {
            r = ((FixedRadiusParam) radius).value;
        } else {
            // Distances from the centre to each side. abs keeps them positive when the centre lies
            // outside the bounds; for example, x = -20 gives left 20 and right width + 20.
            float left = Math.abs(x);
            float right = Math.abs(width - x);
            float top = Math.abs(y);
            float bottom = Math.abs(height - y);
            // Any radius that is not a FixedRadiusParam is cast to RelativeRadiusParam, so another
            // RadiusParam type throws ClassCastException here.
            switch (((RelativeRadiusParam) radius).type) {
                case 1:
                    // For example, with bounds 200x100 and centre (50, 50), the corners are about
                    // 70.7, 158.1, 70.7 and 158.1 away, so the nearest is 70.7.
                    r = (float) Math.min(Math.min(Math.hypot(left, top), Math.hypot(right, top)),
                            Math.min(Math.hypot(left, bottom), Math.hypot(right, bottom)));
                    break;
                case 2:
                    // With the same example, the farthest corner is about 158.1.
                    r = (float) Math.max(Math.max(Math.hypot(left, top), Math.hypot(right, top)),
                            Math.max(Math.hypot(left, bottom), Math.hypot(right, bottom)));
                    break;
                case 3:
                    // With the same example, the sides are 50, 150, 50 and 50 away, so the radius
                    // is 50.
                    r = Math.min(Math.min(left, right), Math.min(top, bottom));
                    break;
                default:
                    // Every type other than 1 to 3 lands here; the example gives 150.
                    r = Math.max(Math.max(left, right), Math.max(top, bottom));
                    break;
            }
        }
        // RadialGradient needs a positive radius; under one pixel it is drawn as one.
        paint.setShader(new RadialGradient(bounds.left + x, bounds.top + y, Math.max(r, 1f), colors, null,
                Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }
}
