/*
 * Measures and places child views in wrapping lines. onMeasure measures every child, then runs
 * place in sizing-only mode against the width limit for rows or the height limit for columns.
 * onLayout runs the same walk again with the final size, so the placed positions match the
 * measured extent. The direction field decides which axis runs along a line, and place swaps x and
 * y to suit it.
 */
package y3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in lines, starting a new line when the next child would not fit:
 * rows for wrap direction 0, columns for 1.
 */
public class WrapLayout extends ViewGroup {
    /**
     * Zero lays out rows; every other value is treated as columns.
     */
    private int wrapDirection;

    public WrapLayout(Context context) {
        super(context);
    }

    /**
     * Layout is requested only when the value actually changes.
     */
    public void setWrapDirection(int direction) {
        if (wrapDirection != direction) {
            wrapDirection = direction;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(widthSpec, heightSpec);
        boolean rows = wrapDirection == 0;
        int spec = rows ? widthSpec : heightSpec;
        // An unspecified spec sets no limit, so all children stay on one line.
        int limit = MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(spec);
        int[] size = place(limit, false);
        // place returns its result as {along, across}, so for columns the two values swap before
        // they become width and height.
        setMeasuredDimension(resolveSize(rows ? size[0] : size[1], widthSpec), resolveSize(rows ? size[1] : size[0], heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(wrapDirection == 0 ? r - l : b - t, true);
    }

    /** Places (or only sizes) the lines; returns {extent along the lines, extent across them}. */
    private int[] place(int limit, boolean layout) {
        boolean rows = wrapDirection == 0;
        int along = 0, across = 0, lineAcross = 0, maxAlong = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int childAlong = rows ? w : h;
            // The along > 0 check puts a child that is longer than the limit alone on its own
            // line, so no empty line is ever made. Example for rows with limit 100: widths 60 then
            // 50 give 110 > 100, so the second child starts at x 0, with y equal to the first
            // line's height.
            if (along > 0 && along + childAlong > limit) {
                across += lineAcross;
                along = 0;
                lineAcross = 0;
            }
            if (layout) {
                int x = rows ? along : across, y = rows ? across : along;
                child.layout(x, y, x + w, y + h);
            }
            along += childAlong;
            lineAcross = Math.max(lineAcross, rows ? h : w);
            maxAlong = Math.max(maxAlong, along);
        }
        // The last line's thickness is not yet in across, so it is added here.
        return new int[] {maxAlong, across + lineAcross};
    }
}
