package analogclock.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import style_7.brandanalogclock_7.Main;
import style_7.brandanalogclock_7.ServiceTopmost;
import style_7.brandanalogclock_7.ViewClock;
import app.ui.callbacks.ActivityUtils;

/**
 * Receives system events.
 * <p/>
 * For the main activity it forwards every broadcast.
 * For the topmost service it handles SCREEN_ON, SCREEN_OFF,
 * TIME_SET, TIMEZONE_CHANGED and refreshes the screen size on any other broadcast.
 *
 */
public final class SystemEventReceiver extends BroadcastReceiver {

    public final int kind;
    public final ContextWrapper owner;

    /**
     * Kind 0 requires owner to be a Main; any other kind requires a ServiceTopmost, otherwise the
     * casts in onReceive fail.
     */
    public SystemEventReceiver(final ContextWrapper activity, final int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case (0): {
                ActivityUtils.onSettingsApplied((Main) owner);
                break;
            }

            default:
                if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    ServiceTopmost service = (ServiceTopmost) owner;
                    // Screen on posts redraw again; screen off removes its pending posts so it
                    // does not run while the screen is off.
                    service.handler.post(service.refreshTask);
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    ServiceTopmost service = (ServiceTopmost) owner;
                    service.handler.removeCallbacks(service.refreshTask);
                } else if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED) ||
                        intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                    ViewClock clockView = ((ServiceTopmost) owner).clockView;
                    // Clears the cached time before invalidating, so the redraw after a clock or
                    // zone change does not reuse the old value.
                    clockView.clockFace.cacheKey = -1;
                    clockView.invalidate();
                } else {
                    // Every other broadcast re-reads the display size, calls clampToScreen against
                    // the new size and moves the window there.
                    ServiceTopmost service = (ServiceTopmost) owner;
                    service.screenHeight = service.windowManager.getDefaultDisplay().getHeight();
                    service.screenWidth = service.windowManager.getDefaultDisplay().getWidth();
                    service.clampToScreen();
                    service.windowManager.updateViewLayout(service.clockView, service.layoutParams);
                }
                break;
        }
    }
}
