/*
 * Keeps a current page index and shows only the child at that index, hiding the others with GONE.
 * smoothScroll changes nothing here, so the switch is instant.
 */
package y3;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Shows one child page at a time (ViewPager-like).
 */
public class PagerView extends FrameLayout {
    private int currentItem;

    public PagerView(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        currentItem = item;
        // An index outside the range of children hides every page.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == item ? VISIBLE : GONE);
        }
    }
}
