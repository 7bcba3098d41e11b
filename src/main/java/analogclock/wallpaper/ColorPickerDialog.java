package analogclock.wallpaper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour dialog of SetColor. Arguments: "title", "color" and "request_code" (the id of the colour
 * button, kept in colorViewId). A palette swatch selects its colour and slides the red, green and
 * blue bars to it; the swatch of the starting colour only selects it; the bars mix a colour of
 * their own. OK hands the colour to the host through ColorDialogListener.
 */
public final class ColorPickerDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    public static final int[] palette = {
            0xFF000000, 0xFF404040, 0xFF808080, 0xFFC0C0C0, 0xFFFFFFFF, 0xFFF00000, 0xFFFF8000, 0xFFFFFF00,
            0xFF00C000, 0xFF00FFFF, 0xFF0000FF, 0xFF8000FF, 0xFFFF00FF, 0xFF804000, 0xFFFF80C0, 0xFFC4E2FF};
    public int colorViewId;
    public int selectedColor;
    /** The palette followed by the starting colour. */
    public final int[] colors = new int[palette.length + 1];
    public final View[] swatches = new View[palette.length + 1];
    public final SeekBar[] bars = new SeekBar[3];
    public View preview;

    public final int getSelectedColor() {
        return this.selectedColor;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        Activity activity = getActivity();
        this.colorViewId = arguments.getInt("request_code");
        this.selectedColor = arguments.getInt("color");
        System.arraycopy(palette, 0, this.colors, 0, palette.length);
        this.colors[palette.length] = this.selectedColor;
        int size = Math.round(40 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(size / 2, size / 2, size / 2, 0);

        LinearLayout row = new LinearLayout(activity);
        for (int i = 0; i < this.colors.length; i++) {
            // Two rows of eight palette swatches, then the starting colour beside the preview.
            if (i % 8 == 0) {
                row = new LinearLayout(activity);
                root.addView(row);
            }
            View swatch = new View(activity);
            fill(swatch, this.colors[i]);
            swatch.setTag(i);
            swatch.setOnClickListener(i < palette.length ? new PeriodClickListener(this) : new TagClickListener(this));
            row.addView(swatch, new LinearLayout.LayoutParams(0, size, 1.0f));
            this.swatches[i] = swatch;
        }
        this.preview = new View(activity);
        fill(this.preview, this.selectedColor);
        row.addView(this.preview, new LinearLayout.LayoutParams(0, size, 7.0f));

        int[] components = {Color.red(this.selectedColor), Color.green(this.selectedColor), Color.blue(this.selectedColor)};
        for (int i = 0; i < 3; i++) {
            SeekBar bar = new SeekBar(activity);
            bar.setMax(255);
            bar.setProgress(components[i]);
            bar.setOnSeekBarChangeListener(this);
            root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
            this.bars[i] = bar;
        }
        selectSwatch(palette.length);
        return new AlertDialog.Builder(activity)
                .setTitle(arguments.getString("title"))
                .setView(root)
                .setPositiveButton(android.R.string.ok, new ColorDialogListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Fills the view with the colour inside a thin grey outline, so a white one shows on the dialog. */
    private static void fill(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(Math.max(1, Math.round(view.getResources().getDisplayMetrics().density)), Color.GRAY);
        view.setBackground(drawable);
    }

    /** Makes the swatch's colour the selected one; a negative position only clears the mark. */
    public final void selectSwatch(int position) {
        for (int i = 0; i < this.swatches.length; i++) {
            float scale = i == position ? 1.0f : 0.75f;
            this.swatches[i].setScaleX(scale);
            this.swatches[i].setScaleY(scale);
        }
        if (position >= 0) {
            this.selectedColor = this.colors[position];
            fill(this.preview, this.selectedColor);
        }
    }

    /** Slides the colour bars to the swatch's colour. */
    public final void applySwatch(int position) {
        int color = this.colors[position];
        int[] components = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            ValueAnimator animator = ValueAnimator.ofInt(this.bars[i].getProgress(), components[i]);
            animator.addUpdateListener(new ProgressAnimListener(this.bars[i]));
            animator.setDuration(300);
            animator.start();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the user's own moves mix a colour; the slides of applySwatch keep the swatch's.
        if (fromUser) {
            selectSwatch(-1);
            this.selectedColor = Color.rgb(this.bars[0].getProgress(), this.bars[1].getProgress(), this.bars[2].getProgress());
            fill(this.preview, this.selectedColor);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
