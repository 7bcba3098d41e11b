package y3;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Linear container of a div.
 */
public class LinearLayout2 extends LinearLayout {
    public LinearLayout2(Context context) {
        super(context);
    }
}
