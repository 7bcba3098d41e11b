/*
 * GLSurfaceView whose getHolder returns the ClockEngine's surface holder instead of its own, so GL
 * output goes to the engine's surface.
 */
package analogclock.wallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

public final class ClockSurfaceView extends GLSurfaceView {
    public final ClockEngine engine;

    public ClockSurfaceView(ClockEngine clockEngine, Context context) {
        // Set before the super constructor, which already calls getHolder()
        this.engine = clockEngine;
        super(context);
    }

    /**
     * Gives public access to the protected detach handling, for code that owns this view outside a
     * window.
     */
    public final void detach() {
        super.onDetachedFromWindow();
    }

    @Override
    public final SurfaceHolder getHolder() {
        return this.engine.getSurfaceHolder();
    }
}
