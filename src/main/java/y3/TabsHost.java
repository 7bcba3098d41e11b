package y3;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * View of a tabs div; divTabsAdapter is set once the tabs are bound.
 */
public class TabsHost extends LinearLayout {
    public TabsAdapter divTabsAdapter;

    public TabsHost(Context context) {
        super(context);
    }
}
