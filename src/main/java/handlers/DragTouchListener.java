/*
 * Handles each touch by first giving the event to the service's gesture detector and then moving
 * the overlay window. On down it records where the finger sits relative to the window origin. On
 * move it places the window at the finger minus that offset, clamps it and pushes the new layout.
 * It always returns true, so the view keeps getting the rest of the gesture.
 */
package handlers;

import android.view.MotionEvent;
import android.view.View;

import style_7.brandanalogclock_7.ServiceTopmost;

/** Kind 1: drags ServiceTopmost's overlay window and feeds its gesture detector. */
public final class DragTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public DragTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ServiceTopmost service = (ServiceTopmost) this.target;
        service.gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This offset keeps the window's grab point under the finger; for example, raw x
                // 300 with window x 250 stores 50.
                service.dragStartX = (int) event.getRawX() - service.layoutParams.x;
                service.dragStartY = (int) event.getRawY() - service.layoutParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Continuing the example, moving to raw x 340 puts the window at x 290.
                service.layoutParams.x = (int) event.getRawX() - service.dragStartX;
                service.layoutParams.y = (int) event.getRawY() - service.dragStartY;
                service.clampToScreen();
                // The window is clamped before the update, so the window manager gets the clamped
                // position.
                service.windowManager.updateViewLayout(service.clockView, service.layoutParams);
                break;
        }
        return true;
    }
}
