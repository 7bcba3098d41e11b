/*
 * Color settings screen. It shows four color buttons tinted with the current colors, a swap
 * action, seven preset previews in a radio group, and OK, which saves all four colors and
 * refreshes widgets. Each color button opens ColorPickerDialog with its own view id as the request
 * code. The hand and dial color buttons start enabled only when ClockSettings.sharedFlag is set. A
 * RESULT_OK from the unlock activity also enables them and hides the unlock button.
 */
package style_7.brandanalogclock_7;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import analogclock.wallpaper.ClockActivity;
import analogclock.wallpaper.ColorHostActivity;
import analogclock.wallpaper.ColorPickerDialog;
import analogclock.wallpaper.CheckedChangeHandler;
import analogclock.wallpaper.FaceRenderer;
import analogclock.wallpaper.ClockSettings;
import analogclock.wallpaper.WidgetUtils;

import app.ui.callbacks.ActivityUtils;

public class SetColor extends ClockActivity implements ColorHostActivity {

    // Dial and hand colors of the presets; index 0 and unknown values use the default preset
    public static void applyPresetColors(int preset, ClockSettings settings) {
        int dialColor;
        int firstColor;
        int secondColor;
        // Only the dial and the two hand colors are set; colorBack keeps whatever value it had.
        switch (preset) {
            case 1:
                dialColor = Color.WHITE;
                firstColor = 0xFF000060;
                secondColor = 0xFF0080F0;
                break;
            case 2:
                dialColor = Color.BLACK;
                firstColor = 0xFF0000F0;
                secondColor = 0xFFA0C0F0;
                break;
            case 3:
                dialColor = Color.WHITE;
                firstColor = 0xFFF000F0;
                secondColor = 0xFF800080;
                break;
            case 4:
                dialColor = Color.BLACK;
                firstColor = 0xFFF00080;
                secondColor = 0xFF00F0F0;
                break;
            case 5:
                dialColor = Color.WHITE;
                firstColor = 0xFFF08000;
                secondColor = 0xFF000080;
                break;
            case 6:
                dialColor = Color.BLACK;
                firstColor = 0xFFF00000;
                secondColor = 0xFFF0F0F0;
                break;
            default:
                dialColor = Color.WHITE;
                firstColor = 0xFFF00000;
                secondColor = 0xFF404040;
        }

        settings.colorDial = dialColor;
        settings.color1 = firstColor;
        settings.color2 = secondColor;
    }

    public final void tintButton(int buttonId, int color) {
        Button button = this.findViewById(buttonId);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        // OR-ing in 0xFF000000 forces full alpha, so a translucent setting still tints the icon.
        // Example: 0x00FF0000 becomes 0xFFFF0000. SRC_IN keeps the icon's shape and replaces its
        // pixels with the color.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFF000000 | color, mode);
        // Holds the start, top, end and bottom drawables. Empty slots are null and are skipped.
        Drawable[] drawables = button.getCompoundDrawablesRelative();
        int count = drawables.length;

        for (int index = 0; index < count; ++index) {
            Drawable drawable = drawables[index];
            if (drawable != null) {
                drawable.setColorFilter(filter);
            }
        }

    }

    /**
     * Called on creation and after a swap, so the button tints track the live settings.
     */
    public final void refreshColorButtons() {
        int color = this.clockView.clockSettings.color1;
        this.tintButton(R.id.color_1, color);
        color = this.clockView.clockSettings.color2;
        this.tintButton(R.id.color_2, color);
        color = this.clockView.clockSettings.colorBack;
        this.tintButton(R.id.color_back, color);
        color = this.clockView.clockSettings.colorDial;
        this.tintButton(R.id.color_dial, color);
    }

    /**
     * The button id travels as "request_code", so the chosen color can be matched to the setting
     * it belongs to.
     */
    public final void showColorPicker(int requestCode, int color, String title) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putInt("color", color);
        arguments.putInt("request_code", requestCode);
        dialog.setArguments(arguments);
        dialog.show(this.getFragmentManager(), "color");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK and 8 is View.GONE. The request code is not checked here.
        if (resultCode == -1) {
            this.findViewById(R.id.color_1).setEnabled(true);
            this.findViewById(R.id.color_2).setEnabled(true);
            this.findViewById(R.id.color_dial).setEnabled(true);
            this.findViewById(R.id.unlock).setVisibility(8);
        }

    }

    public void onClick(View view) {
        int id = view.getId();
        int color;
        String title;
        switch (id) {
            case R.id.unlock:
                Intent intent = new Intent(this, AdsVideoYandex.class);
                // Request code 1. onActivityResult reacts only to the result code.
                this.startActivityForResult(intent, 1);
                break;
            case R.id.ok:
                // The four colors are saved together, then widgets are redrawn with them.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit();
                editor.putInt("color_1", this.clockView.clockSettings.color1);
                editor.putInt("color_2", this.clockView.clockSettings.color2);
                editor.putInt("color_back", this.clockView.clockSettings.colorBack);
                editor.putInt("color_dial", this.clockView.clockSettings.colorDial);
                editor.apply();
                WidgetUtils.updateWidgets(this, 0);
                ActivityUtils.onSettingsApplied(this);
                this.finish();
                break;
            case R.id.swap:
                // Swapping the two hand colors also retints their buttons before the fade.
                this.captureBackground();
                int first = this.clockView.clockSettings.color1;
                int second = this.clockView.clockSettings.color2;
                this.clockView.clockSettings.color1 = second;
                this.clockView.clockSettings.color2 = first;
                this.refreshColorButtons();
                this.fadeOut();
                break;
            case R.id.color_dial:
                id = view.getId();
                color = this.clockView.clockSettings.colorDial;
                title = this.getString(R.string.dial);
                this.showColorPicker(id, color, title);
                break;
            case R.id.color_2:
                id = view.getId();
                color = this.clockView.clockSettings.color2;
                title = "2";
                this.showColorPicker(id, color, title);
                break;
            case R.id.color_back:
                id = view.getId();
                color = this.clockView.clockSettings.colorBack;
                title = this.getString(R.string.color_back);
                this.showColorPicker(id, color, title);
                break;
            case R.id.color_1:
                id = view.getId();
                color = this.clockView.clockSettings.color1;
                title = "1";
                this.showColorPicker(id, color, title);
            default:

        }
    }

    public final void onCreate(Bundle bundle) {
        this.setContentView(R.layout.set_color);
        super.onCreate(bundle);
        this.refreshColorButtons();
        // The flag is read again for each of the three buttons; color_back is not gated.
        boolean unlocked = ClockSettings.sharedFlag;
        this.findViewById(R.id.color_1).setEnabled(unlocked);
        unlocked = ClockSettings.sharedFlag;
        this.findViewById(R.id.color_2).setEnabled(unlocked);
        unlocked = ClockSettings.sharedFlag;
        this.findViewById(R.id.color_dial).setEnabled(unlocked);
        this.getResources().getDimensionPixelSize(R.dimen.dp_min);
        int previewSize = this.getResources().getDimensionPixelSize(R.dimen.size_preview);
        FaceRenderer renderer = new FaceRenderer();
        // A separate settings object, so drawing the presets never changes the live clock's
        // colors.
        ClockSettings settings = new ClockSettings();
        settings.loadPreferences(this, false);
        RadioGroup group = this.findViewById(R.id.rg);

        // Seven previews. Index 0 shows the default preset and index i is labelled i + 1. The
        // shared settings object is recoloured on each pass, and each preview gets its own
        // ARGB_8888 bitmap.
        for (int index = 0; index < 7; ++index) {
            RadioButton button = new RadioButton(this);
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = Bitmap.createBitmap(previewSize, previewSize, config);
            applyPresetColors(index, settings);
            renderer.drawFace(this, bitmap, settings, true);
            Resources resources = this.getResources();
            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            button.setBackground(drawable);
            String description = this.getString(R.string.preset) + " " + (index + 1);
            button.setContentDescription(description);
            group.addView(button);
        }

        // No preset button is checked when the listener is attached.
        group.setOnCheckedChangeListener(new CheckedChangeHandler(this, 2));
        // 0 is View.VISIBLE and 8 is View.GONE, so the unlock button is shown only while
        // sharedFlag is false.
        int visibility = 0;
        if (ClockSettings.sharedFlag) {
            visibility = 8;
        }

        this.findViewById(R.id.unlock).setVisibility(visibility);
    }
}
