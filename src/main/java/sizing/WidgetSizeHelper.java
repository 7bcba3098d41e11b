/*
 * Sets the layout width and height of the widget's AnalogClock in raw pixels through RemoteViews,
 * so callers convert dp themselves. The sizes take effect when the host applies the views.
 */
package sizing;

import android.util.TypedValue;
import android.widget.RemoteViews;

import style_7.brandanalogclock_7.R;

/** API 31 pixel size of the widget's AnalogClock (layout ac12). */
public final class WidgetSizeHelper {
    public static void setDialWidth(RemoteViews views, int px) {
        views.setViewLayoutWidth(R.id.analog_clock, px, TypedValue.COMPLEX_UNIT_PX);
    }

    public static void setDialHeight(RemoteViews views, int px) {
        views.setViewLayoutHeight(R.id.analog_clock, px, TypedValue.COMPLEX_UNIT_PX);
    }
}
