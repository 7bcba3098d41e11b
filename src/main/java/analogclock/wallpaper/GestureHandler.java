/*
 * Gesture listener whose behaviour depends on kind. With 0 the target is a ClockActivity that a
 * horizontal fling can close. With 1 it is a ServiceTopmost that opens the app's launcher activity
 * on a long press. All other gestures, and these gestures for other kinds, do nothing, and the
 * boolean callbacks always return false.
 */
package analogclock.wallpaper;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import style_7.brandanalogclock_7.ServiceTopmost;

public final class GestureHandler implements GestureDetector.OnGestureListener {
    public final int kind;
    public final Object target;

    public GestureHandler(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        switch (this.kind) {
            case 0:
                ClockActivity clockActivity = (ClockActivity) this.target;
                // Either event may be null, and then the fling is ignored.
                if (clockActivity.swipeToClose && motionEvent != null && motionEvent2 != null) {
                    float width = 0.0f;
                    // Without a root view the width stays 0, so any mostly horizontal fling is
                    // enough.
                    View rootView = clockActivity.getWindow().getDecorView().getRootView();
                    if (rootView != null) {
                        width = rootView.getWidth();
                    }
                    float abs = Math.abs(motionEvent.getX() - motionEvent2.getX());
                    // Example: a width of 1080 gives a 270 px threshold; dx 300 with dy 100
                    // finishes the activity, but dx 300 with dy 400 does not, since that fling is
                    // mostly vertical.
                    if (abs > Math.abs(motionEvent.getY() - motionEvent2.getY()) && abs > width * 0.25f) {
                        clockActivity.finish();
                        break;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                ServiceTopmost serviceTopmost = (ServiceTopmost) this.target;
                // Starts the launch intent of this app's own package from the service.
                serviceTopmost.startActivity(serviceTopmost.getPackageManager().getLaunchIntentForPackage(serviceTopmost.getPackageName()));
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
}
