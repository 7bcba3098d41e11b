/*
 * Swatch click handler that only marks the tapped swatch selected, reading its position from the
 * view's Integer tag.
 */
package analogclock.wallpaper;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {
    public final ColorPickerDialog fragment;

    public TagClickListener(ColorPickerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        fragment.selectSwatch(position);
    }
}
