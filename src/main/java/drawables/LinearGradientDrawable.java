package drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;

/**
 * Fills its bounds with a linear gradient at angle degrees (0 runs left to right, 90 bottom to top),
 * stretched so the first and last colours reach the corners. One colour fills plainly; none draws
 * nothing.
 */
public final class LinearGradientDrawable extends BasePaintDrawable {
    private final float angle;
    private final GradientColors colors;

    public LinearGradientDrawable(float angle, GradientColors colors) {
        this.angle = angle;
        this.colors = colors;
        if (colors.colors.length < 2) {
            paint.setColor(colors.colors.length == 1 ? colors.colors[0] : Color.TRANSPARENT);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (colors.colors.length < 2) {
            return;
        }
        double radians = Math.toRadians(angle);
        float dx = (float) Math.cos(radians);
        float dy = (float) -Math.sin(radians);
        float half = Math.abs(bounds.width() / 2f * dx) + Math.abs(bounds.height() / 2f * dy);
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        paint.setShader(new LinearGradient(cx - dx * half, cy - dy * half, cx + dx * half, cy + dy * half,
                colors.colors, colors.positions, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }
}
