/*
 * Dial style picker. For each of seven dial types it renders a preview with a local copy of the
 * saved settings into a horizontally scrolling radio group, and checks the current type. The
 * group's handler receives code 3. OK saves "dial_type", refreshes widgets and finishes.
 */
package style_7.brandanalogclock_7;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import analogclock.wallpaper.ClockActivity;
import analogclock.wallpaper.WidgetUtils;
import analogclock.wallpaper.CheckedChangeHandler;
import analogclock.wallpaper.FaceRenderer;
import analogclock.wallpaper.ClockSettings;

import app.ui.callbacks.ActivityUtils;

public class SetDial extends ClockActivity {

    public final void onCreate(Bundle bundle) {
        this.setContentView(R.layout.set_dial);
        super.onCreate(bundle);
        int previewSize = this.getResources().getDimensionPixelSize(R.dimen.preview);
        int margin = this.getResources().getDimensionPixelSize(R.dimen.margin_preview);
        Canvas canvas = new Canvas();
        FaceRenderer renderer = new FaceRenderer();
        // A local settings object, so changing dialType for the previews leaves the live clock
        // untouched.
        ClockSettings settings = new ClockSettings();
        settings.loadPreferences(this, false);
        RadioGroup group = this.findViewById(R.id.rg);

        for (int index = 0; index < 7; ++index) {
            settings.dialType = index;
            Bitmap face = Bitmap.createBitmap(previewSize, previewSize, Bitmap.Config.ARGB_8888);
            renderer.drawFace(this, face, settings, true);
            // Preview with a left margin
            Bitmap preview = Bitmap.createBitmap(previewSize + margin, previewSize, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(preview);
            canvas.drawBitmap(face, margin, 0.0F, null);
            face.recycle();
            RadioButton button = new RadioButton(this);
            button.setContentDescription(this.getString(R.string.dial) + " " + (index + 1));
            button.setBackground(new BitmapDrawable(this.getResources(), preview));
            group.addView(button);
        }

        ((RadioButton) group.getChildAt(this.clockView.clockSettings.dialType)).setChecked(true);
        group.setOnCheckedChangeListener(new CheckedChangeHandler(this, 3));
        HorizontalScrollView horizontalScrollView = this.findViewById(R.id.hs_preview);
        View selected = group.getChildAt(this.clockView.clockSettings.dialType);
        // Asking the scroll view to focus the selected child scrolls that preview into view.
        horizontalScrollView.requestChildFocus(selected, selected);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ok) {
            PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit()
                    .putInt("dial_type", this.clockView.clockSettings.dialType).apply();
            WidgetUtils.updateWidgets(this, 0);
            ActivityUtils.onSettingsApplied(this);
            this.finish();
        }

    }
}
