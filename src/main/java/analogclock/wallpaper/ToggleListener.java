/*
 * Switch listener for SetTimeToSpeech: kind 0 sets ttsDoubleTap and any other kind sets
 * ttsHighSoundVolume in the clock view's settings. Nothing is redrawn or saved here.
 */
package analogclock.wallpaper;

import android.widget.CompoundButton;

import style_7.brandanalogclock_7.SetTimeToSpeech;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SetTimeToSpeech owner;

    public ToggleListener(SetTimeToSpeech setTimeToSpeech, int kind) {
        this.kind = kind;
        this.owner = setTimeToSpeech;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        // SetTimeToSpeech is reached through its ClockActivity type to get at clockView.
        ClockActivity clockActivity = this.owner;
        switch (kind) {
            case 0:
                clockActivity.clockView.clockSettings.ttsDoubleTap = isChecked;
                return;
            default:
                clockActivity.clockView.clockSettings.ttsHighSoundVolume = isChecked;
                return;
        }
    }
}
