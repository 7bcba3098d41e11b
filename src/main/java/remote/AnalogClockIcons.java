/*
 * Points each hand and the dial of the widget's AnalogClock at an Icon. Each method names the
 * view's setter through RemoteViews.setIcon, which the host runs when it applies the views.
 */
package remote;

import android.graphics.drawable.Icon;
import android.widget.RemoteViews;

import style_7.brandanalogclock_7.R;

/** API 31 icons of the widget's AnalogClock (layout ac12); a null icon restores the default. */
public final class AnalogClockIcons {
    public static void setHourIcon(RemoteViews views, Icon icon) {
        // The method name must match an AnalogClock setter exactly, or the call fails only when
        // the host applies the views.
        views.setIcon(R.id.analog_clock, "setHourHand", icon);
    }

    public static void setMinuteIcon(RemoteViews views, Icon icon) {
        views.setIcon(R.id.analog_clock, "setMinuteHand", icon);
    }

    public static void setSecondIcon(RemoteViews views, Icon icon) {
        views.setIcon(R.id.analog_clock, "setSecondHand", icon);
    }

    public static void setDialIcon(RemoteViews views, Icon icon) {
        views.setIcon(R.id.analog_clock, "setDial", icon);
    }
}
