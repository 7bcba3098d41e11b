/*
 * Swatch click handler that both marks the tapped swatch selected and applies it. Each view's tag
 * must hold its Integer position, or the cast throws.
 */
package analogclock.wallpaper;

import android.view.View;

public final class PeriodClickListener implements View.OnClickListener {
    public final ColorPickerDialog fragment;

    public PeriodClickListener(ColorPickerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        fragment.selectSwatch(position);
        fragment.applySwatch(position);
    }
}
