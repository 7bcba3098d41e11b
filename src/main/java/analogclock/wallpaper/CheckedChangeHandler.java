/*
 * Shared radio-group listener whose mode picks the settings screen it serves and casts the host to
 * that screen: 0 is the widget theme, 1 is the alarm spacing, 2 is a color preset, 3 is the dial
 * type, and any other value is the font. Every branch takes the selection as the checked button's
 * child position in the group, so reordering or inserting children in a layout shifts the stored
 * values. After editing the shared clock settings, a branch either resets the face cache and
 * invalidates, or wraps the change in the host's captureBackground and fadeOut.
 */
package analogclock.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioGroup;

import style_7.brandanalogclock_7.ActivityWidgetConfig;
import style_7.brandanalogclock_7.SetAlarm;
import style_7.brandanalogclock_7.SetColor;
import style_7.brandanalogclock_7.SetDial;
import style_7.brandanalogclock_7.SetFont;
import style_7.brandanalogclock_7.ViewClock;

public final class CheckedChangeHandler implements RadioGroup.OnCheckedChangeListener {
    /**
     * Must match the host's class, or the cast in the matching branch throws ClassCastException.
     */
    public final int mode;
    public final Activity host;

    public CheckedChangeHandler(Activity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (mode) {
            case 0: {
                View radioButton = group.findViewById(checkedId);
                ActivityWidgetConfig config = (ActivityWidgetConfig) host;
                int index = group.indexOfChild(radioButton);
                config.widgetTheme = index;
                // Positions 0 to 6 apply the preset with the same number. Position 9, for example,
                // applies preset 2 and then swaps color1 and color2.
                if (index < 7) {
                    SetColor.applyPresetColors(index, config.clockView.clockSettings);
                } else {
                    // Themes from the second row reuse the presets with both colors swapped
                    SetColor.applyPresetColors(index - 7, config.clockView.clockSettings);
                    ClockSettings settings = config.clockView.clockSettings;
                    int temp = settings.color1;
                    settings.color1 = settings.color2;
                    settings.color2 = temp;
                }
                ViewClock clockView = config.clockView;
                // Resetting the face's cache key keeps the old face from being reused, and
                // invalidate then requests a new draw with the new colors.
                clockView.clockFace.cacheKey = -1;
                clockView.invalidate();
                break;
            }
            case 1: {
                View radioButton = group.findViewById(checkedId);
                SetAlarm activity = (SetAlarm) host;
                // The period must be stored before loadAlarms runs, because it steps through the
                // slots by intervalMinutes[periodIndex]. The list is then redisplayed and the
                // index saved as period_index.
                activity.alarmAdapter.alarmList.periodIndex = group.indexOfChild(radioButton);
                AlarmListAdapter adapter = activity.alarmAdapter;
                Context context = group.getContext();
                AlarmList alarmList = adapter.alarmList;
                alarmList.loadAlarms(PreferenceManager.getDefaultSharedPreferences(context));
                adapter.notifyDataSetChanged();
                PreferenceManager.getDefaultSharedPreferences(group.getContext())
                        .edit()
                        .putInt("period_index", activity.alarmAdapter.alarmList.periodIndex)
                        .apply();
                break;
            }
            case 2: {
                View radioButton = group.findViewById(checkedId);
                SetColor activity = (SetColor) host;
                // Modes 2 to 4 make their edits between captureBackground and fadeOut.
                activity.captureBackground();
                int index = group.indexOfChild(radioButton);
                SetColor.applyPresetColors(index, activity.clockView.clockSettings);
                activity.refreshColorButtons();
                activity.fadeOut();
                break;
            }
            case 3: {
                SetDial activity = (SetDial) host;
                activity.captureBackground();
                View radioButton = group.findViewById(checkedId);
                activity.clockView.clockSettings.dialType = group.indexOfChild(radioButton);
                activity.fadeOut();
                break;
            }
            default: {
                SetFont activity = (SetFont) host;
                activity.captureBackground();
                View radioButton = group.findViewById(checkedId);
                activity.clockView.clockSettings.fontIndex = group.indexOfChild(radioButton);
                activity.fadeOut();
                break;
            }
        }
    }
}
