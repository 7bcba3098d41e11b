package analogclock.wallpaper;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the overlay while the fade runs, then makes it INVISIBLE, which keeps its layout
 * space.
 */
public final class FadeListener implements Animation.AnimationListener {
    public final ClockActivity owner;

    public FadeListener(ClockActivity clockActivity) {
        this.owner = clockActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.animView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.animView.setVisibility(View.VISIBLE);
    }
}
