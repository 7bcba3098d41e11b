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
     * between captureBackground and fadeOut.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case (0):
                activity.captureBackground();
                activity.clockView.clockSettings.showDigitalClock = isChecked;
                activity.fadeOut();
                break;

            case (1):
                activity.captureBackground();
                activity.clockView.clockSettings.showDate = isChecked;
                activity.fadeOut();
                break;

            case (2):
                activity.captureBackground();
                activity.clockView.clockSettings.showBattery = isChecked;
                activity.fadeOut();
                break;

            case (3):
                activity.captureBackground();
                activity.clockView.clockSettings.showMonth = isChecked;
                // Month and day of week also refresh the date controls before fadeOut.
                activity.updateFullFormatState();
                activity.fadeOut();
                break;

            case (4):
                activity.captureBackground();
                activity.clockView.clockSettings.showDayOfWeek = isChecked;
                activity.updateFullFormatState();
                activity.fadeOut();
                break;

            case (5):
                activity.captureBackground();
                activity.clockView.clockSettings.fullDateFormat = isChecked;
                activity.fadeOut();
                break;

            case (6):
                activity.captureBackground();
                activity.clockView.clockSettings.showSecondHand = isChecked;
                activity.fadeOut();
                break;

            case (7):
                activity.captureBackground();
                activity.clockView.clockSettings.showBrand = isChecked;
                activity.fadeOut();
                break;

            default:
                activity.captureBackground();
                activity.clockView.clockSettings.showModel = isChecked;
                activity.fadeOut();
                break;
        }
    }
}
