/*
 * Applies the color chosen in the picker dialog to the setting named by the dialog's colorViewId.
 * It then refreshes the color buttons and fades the change in, with captureBackground taken before
 * the edit.
 */
package analogclock.wallpaper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.widget.ImageView;

import style_7.brandanalogclock_7.R;
import style_7.brandanalogclock_7.SetColor;

public final class ColorDialogListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog fragment;

    public ColorDialogListener(ColorPickerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ColorHostActivity activity = (ColorHostActivity) fragment.getActivity();
        // getActivity returns null once the fragment is detached; in that case the choice is
        // dropped.
        if (activity != null) {
            int id = fragment.colorViewId;
            int color = fragment.getSelectedColor();
            SetColor setColor = (SetColor) activity;
            setColor.captureBackground();
            switch (id) {
                case R.id.color_1:
                    setColor.clockView.clockSettings.color1 = color;
                    break;
                case R.id.color_2:
                    setColor.clockView.clockSettings.color2 = color;
                    break;
                // The array is built left to right: the old background color is read first, then
                // the new color is stored and becomes the second element. The animator therefore
                // fades the iv_back view from the old color to the new one over 750 ms.
                case R.id.color_back:
                    // Цвет фона
                    int[] colors = new int[]{
                            setColor.clockView.clockSettings.colorBack,
                            setColor.clockView.clockSettings.colorBack = color
                    };
                    ImageView bgImage = setColor.findViewById(R.id.iv_back);
                    Animator animator = ObjectAnimator.ofArgb(bgImage, "backgroundColor", colors);
                    animator.setDuration(750);
                    animator.start();
                    break;
                case R.id.color_dial:
                    setColor.clockView.clockSettings.colorDial = color;
                    break;
            }
            setColor.refreshColorButtons();
            setColor.fadeOut();
        }
    }
}
