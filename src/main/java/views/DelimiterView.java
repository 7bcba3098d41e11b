/*
 * Draws a line one density unit thick through the centre of the view, across it or down it. Each
 * setter stores the colour or the direction and invalidates the view, so onDraw repaints with the
 * new value. Padding only trims the ends of the line.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A separator: a 1 dp line of the divider colour across the middle of the view, horizontal or
 * vertical.
 */
public class DelimiterView extends View {
    private final Paint paint = new Paint();
    private boolean horizontal = true;

    public DelimiterView(Context context) {
        super(context);
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getResources().getDisplayMetrics().density / 2f;
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (horizontal) {
            canvas.drawRect(getPaddingLeft(), y - half, getWidth() - getPaddingRight(), y + half, paint);
        } else {
            canvas.drawRect(x - half, getPaddingTop(), x + half, getHeight() - getPaddingBottom(), paint);
        }
    }
}
