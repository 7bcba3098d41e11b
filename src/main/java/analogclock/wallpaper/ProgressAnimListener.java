/*
 * Copies each animated value onto a seek bar, so a ValueAnimator can move the bar smoothly. The
 * animator must produce Integer values, or the cast throws.
 */
package analogclock.wallpaper;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;
import android.widget.SeekBar;

public final class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressBar progressBar;

    public ProgressAnimListener(SeekBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int progress = (Integer) animator.getAnimatedValue();
        progressBar.setProgress(progress);
    }
}
