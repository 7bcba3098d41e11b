package analogclock.wallpaper;

import android.widget.CompoundButton;

import style_7.brandanalogclock_7.SetShow;

/**
 * Toggle Listener for show in the settings activity.
 * Sets the changed show option on the clock of the settings activity.
 *
 */
public final class ShowToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final SetShow activity;

    public ShowToggleListener(final SetShow activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kind selects the option: 0 digital clock, 1 date, 2 battery, 3 month, 4 day of week, 5 full
     * date format, 6 second hand, 7 brand, and any other value the model. Each change is made
     * between beginChange and endChange.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case (0):
                activity.beginChange();
                activity.clock.clockSettings.showDigitalClock = isChecked;
                activity.endChange();
                break;

            case (1):
                activity.beginChange();
                activity.clock.clockSettings.showDate = isChecked;
                activity.endChange();
                break;

            case (2):
                activity.beginChange();
                activity.clock.clockSettings.showBattery = isChecked;
                activity.endChange();
                break;

            case (3):
                activity.beginChange();
                activity.clock.clockSettings.showMonth = isChecked;
                // Month and day of week also refresh the date controls before endChange.
                activity.updateDateControls();
                activity.endChange();
                break;

            case (4):
                activity.beginChange();
                activity.clock.clockSettings.showDayOfWeek = isChecked;
                activity.updateDateControls();
                activity.endChange();
                break;

            case (5):
                activity.beginChange();
                activity.clock.clockSettings.fullDateFormat = isChecked;
                activity.endChange();
                break;

            case (6):
                activity.beginChange();
                activity.clock.clockSettings.showSecondHand = isChecked;
                activity.endChange();
                break;

            case (7):
                activity.beginChange();
                activity.clock.clockSettings.showBrand = isChecked;
                activity.endChange();
                break;

            default:
                activity.beginChange();
                activity.clock.clockSettings.showModel = isChecked;
                activity.endChange();
                break;
        }
    }
}
