package y3;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The page area of a tabs view, holding its pager.
 */
public class SlideLayout extends FrameLayout {
    public final PagerView pager;

    public SlideLayout(Context context) {
        super(context);
        pager = new PagerView(context);
        addView(pager);
    }
}
