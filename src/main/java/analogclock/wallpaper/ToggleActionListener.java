/*
 * Switch listener for three activities, chosen by kind. Kind 0 toggles the second hand on
 * ActivityWidgetConfig, taking a snapshot of the face before the change and fading afterwards.
 * Kind 1 only records openAlarmApp. Any other kind drives the topmost switch on SetTopmost: it
 * saves topmost_on, lets ServiceTopmost update its state, and enables the size controls to match.
 */
package analogclock.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.Toast;

import style_7.brandanalogclock_7.ActivityWidgetConfig;
import style_7.brandanalogclock_7.R;
import style_7.brandanalogclock_7.ServiceTopmost;
import style_7.brandanalogclock_7.SetTopmost;

public final class ToggleActionListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity host;
    public final int kind;

    public ToggleActionListener(Activity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Activity activity = this.host;
        switch (kind) {
            case 0:
                ActivityWidgetConfig activityWidgetConfig = (ActivityWidgetConfig) activity;
                // The snapshot must be taken before the setting changes, so the fade goes from the
                // old face to the new one.
                activityWidgetConfig.captureBackground();
                activityWidgetConfig.secondHandWidget = isChecked;
                activityWidgetConfig.clockView.clockSettings.showSecondHand = isChecked;
                activityWidgetConfig.fadeOut();
                return;
            case 1:
                ((ActivityWidgetConfig) activity).openAlarmApp = isChecked;
                return;
            default:
                // From API 23, drawing over other apps needs the overlay permission. Unchecking
                // the switch calls this listener again with false, which saves topmost_on as false
                // before the permission screen opens.
                if (isChecked && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !Settings.canDrawOverlays(activity)) {
                    compoundButton.setChecked(false);
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        // On devices without that settings screen, a toast is shown and the switch
                        // stays off.
                        Toast.makeText(activity, R.string.not_supported, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // The permission check works on any Activity, but saving needs the host to be a
                // SetTopmost.
                SetTopmost setTopmost2 = (SetTopmost) activity;
                PreferenceManager.getDefaultSharedPreferences(setTopmost2).edit().putBoolean("topmost_on", isChecked).apply();
                ServiceTopmost.updateServiceState(setTopmost2);
                setTopmost2.sizeSeekBar.setEnabled(setTopmost2.topmostSwitch.isChecked());
                setTopmost2.findViewById(R.id.tv_size).setEnabled(setTopmost2.topmostSwitch.isChecked());
                return;
        }
    }
}
