/*
 * Font picker. It adds one radio button per entry in FaceRenderer.typefaces, each showing today's
 * date in the long local format in that typeface, and checks the current fontIndex. The group's
 * handler receives code 4. OK saves "font_index", refreshes widgets and finishes.
 */
package style_7.brandanalogclock_7;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import analogclock.wallpaper.ClockActivity;
import analogclock.wallpaper.WidgetUtils;
import analogclock.wallpaper.CheckedChangeHandler;
import analogclock.wallpaper.FaceRenderer;

import java.util.Calendar;

import app.ui.callbacks.ActivityUtils;

public class SetFont extends ClockActivity {

    public final void onCreate(Bundle bundle) {
        this.setContentView(R.layout.set_font);
        super.onCreate(bundle);
        // Formatted once and shared by all buttons as sample text.
        String text = DateFormat.getLongDateFormat(this).format(Calendar.getInstance().getTime());
        RadioGroup group = this.findViewById(R.id.rg);

        // The button index equals the typeface index. fontIndex must be below typefaces.length to
        // select a child.
        for (int index = 0; index < FaceRenderer.typefaces.length; ++index) {
            RadioButton button = new RadioButton(this);
            button.setText(text);
            button.setTypeface(FaceRenderer.typefaces[index]);
            // The size is in sp, so it follows the user's font scale. One line keeps the buttons
            // the same height.
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0F);
            button.setMaxLines(1);
            group.addView(button);
        }

        ((RadioButton) group.getChildAt(this.clockView.clockSettings.fontIndex)).setChecked(true);
        // Attached after the initial check, so restoring the saved font does not fire the handler.
        group.setOnCheckedChangeListener(new CheckedChangeHandler(this, 4));
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ok) {
            PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit()
                    .putInt("font_index", this.clockView.clockSettings.fontIndex).apply();
            WidgetUtils.updateWidgets(this, 0);
            ActivityUtils.onSettingsApplied(this);
            this.finish();
        }

    }
}
