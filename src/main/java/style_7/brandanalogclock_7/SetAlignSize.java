/*
 * Full-screen editor for the clock's size and offset, drawn in ClockActivity's preview. A seek bar
 * sets the dial size, with its range ending at 100. Two buttons zero the vertical or horizontal
 * offset, and OK saves size, dx and dy, then finishes. Each live edit is wrapped in
 * captureBackground before the change and fadeOut after it.
 */
package style_7.brandanalogclock_7;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import analogclock.wallpaper.ClockActivity;

import app.ui.callbacks.ActivityUtils;

public class SetAlignSize extends ClockActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Added to the bar's progress to get the dial size. Example: a bar max of 80 gives an offset
     * of 20, so progress 0–80 maps to sizes 20–100.
     */
    public int sizeOffset;

    public SeekBar sizeSeekBar;

    public final void onCreate(Bundle bundle) {
        // The no-title feature must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        int value = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setFlags(value, value);
        this.setContentView(R.layout.set_align_size);
        // clockView is read below, after this call.
        super.onCreate(bundle);
        value = 100;
        SeekBar seekBar = this.findViewById(R.id.seekBarSize);
        this.sizeSeekBar = seekBar;
        // The seek bar's range ends at a size of 100
        this.sizeOffset = value - seekBar.getMax();
        seekBar.setOnSeekBarChangeListener(this);
        // The listener is already attached, so a progress value that differs from the current one
        // also runs onProgressChanged.
        this.sizeSeekBar.setProgress(this.clockView.clockSettings.dialSize - this.sizeOffset);
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ok:
                Context context = this.getApplicationContext();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                // Reverses the offset. With offset 20, progress 60 is saved as size 60 + 20 = 80.
                int value = this.sizeSeekBar.getProgress() + this.sizeOffset;
                editor.putInt("size", value);
                value = this.clockView.clockSettings.dialX;
                editor.putInt("dx", value);
                value = this.clockView.clockSettings.dialY;
                editor.putInt("dy", value);
                editor.apply();
                ActivityUtils.onSettingsApplied(this);
                this.finish();
                break;
            case R.id.center_vertical:
                this.captureBackground();
                this.clockView.clockSettings.dialY = 0;
                this.fadeOut();
                break;
            case R.id.center_horizontal:
                this.captureBackground();
                this.clockView.clockSettings.dialX = 0;
                this.fadeOut();
            default:

        }
    }

    /**
     * Rereads the bar instead of using the progress argument; both hold the same value.
     */
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        this.captureBackground();
        int size = this.sizeSeekBar.getProgress() + this.sizeOffset;
        this.clockView.clockSettings.dialSize = size;
        this.fadeOut();
    }

    public void onStartTrackingTouch(SeekBar bar) {
    }

    public void onStopTrackingTouch(SeekBar bar) {
    }
}
