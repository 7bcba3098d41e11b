/*
 * Saves the topmost size preference on every seek bar change as progress plus 48, so progress 0
 * stores 48 and progress 100 stores 148.
 */
package analogclock.wallpaper;

import android.preference.PreferenceManager;
import android.widget.SeekBar;

import style_7.brandanalogclock_7.SetTopmost;

public final class TopmostSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final SetTopmost activity;

    public TopmostSizeListener(SetTopmost setTopmost) {
        this.activity = setTopmost;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so changes set from code are saved too.
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putInt("topmost_size", progress + 48).apply();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
