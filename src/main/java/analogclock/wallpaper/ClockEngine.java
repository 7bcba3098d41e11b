/*
 * Live wallpaper engine that draws the clock through an OpenGL view, which renders only on
 * request. onCreate builds the view and renderer, loads the clock settings and registers for
 * preference changes and touch gestures; onDestroy removes the listener and the ticker. Visibility
 * changes pause or resume both the GL view and the ticker posted on the main handler. Preference
 * changes reload the settings and mark the face stale through dial.cacheKey. The renderer reads
 * colors, dial, canvas and scale from this engine.
 */
package analogclock.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import style_7.brandanalogclock_7.WallpaperServiceGL;
import tasks.ClockTicker;

public final class ClockEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    public WallpaperRenderer renderer;
    public ClockSurfaceView glView;
    public final WallpaperServiceGL service;
    public final Handler handler = new Handler();
    public final ClockSettings colors = new ClockSettings();
    public final FaceRenderer dial = new FaceRenderer();
    public final Canvas canvas = new Canvas();
    /**
     * Factor the renderer multiplies the texture by when drawing.
     * WallpaperRenderer.onSurfaceChanged doubles it each time it falls back to a half-size bitmap.
     */
    public int scale = 1;
    public GestureDetector gestureDetector;
    public final ClockTicker tickRunnable = new ClockTicker(21, this);

    public ClockEngine(WallpaperServiceGL service) {
        // Engine is an inner class of WallpaperService, so its constructor needs the enclosing
        // service instance.
        service.super();
        this.service = service;
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        Context context = this.service;
        this.glView = new ClockSurfaceView(this, context.getApplicationContext());
        this.glView.setPreserveEGLContextOnPause(true);
        this.renderer = new WallpaperRenderer(this);
        this.glView.setRenderer(this.renderer);
        // Frames are drawn only on requestRender.
        this.glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.colors.loadPreferences(context.getApplicationContext(), true);
        // This file name is the one PreferenceManager uses for default preferences, so settings
        // written through it reach onSharedPreferenceChanged.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
        this.gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureHandler(2, this));
        this.gestureDetector.setOnDoubleTapListener(new DoubleTapListener(2, this));
        // Wallpapers get no touch events unless they ask for them.
        setTouchEventsEnabled(true);
    }

    @Override
    public final void onDestroy() {
        Context context = this.service;
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        this.handler.removeCallbacks(this.tickRunnable);
        this.glView.detach();
        super.onDestroy();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        Context context = this.service.getApplicationContext();
        this.colors.loadPreferences(context, true);
        // key can be null, so it is checked first. Only changes to the background image or color
        // pay for repainting the background bitmap.
        if (key != null && (key.equals("image_update") || key.equals("color_back"))) {
            this.renderer.drawBackground();
        }
        this.dial.cacheKey = -1;
    }

    @Override
    public final void onSurfaceRedrawNeeded(SurfaceHolder surfaceHolder) {
        super.onSurfaceRedrawNeeded(surfaceHolder);
        this.glView.requestRender();
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        this.gestureDetector.onTouchEvent(event);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        Handler handler = this.handler;
        ClockTicker tickRunnable = this.tickRunnable;
        if (!visible) {
            this.glView.onPause();
            // Removing the callback keeps the ticker from running while the wallpaper is hidden.
            handler.removeCallbacks(tickRunnable);
        } else {
            // The minute may have changed while the wallpaper was hidden, so resetting cacheKey
            // forces the face to be redrawn on the next frame.
            this.dial.cacheKey = -1;
            this.glView.onResume();
            handler.post(tickRunnable);
        }
    }
}
