/*
 * Base activity for the clock screens, built around the ViewClock with id clock. That view must
 * already be in the content view when onCreate runs, because it is looked up right after
 * super.onCreate. Its ClockSettings survive recreation: each non-static boolean, int, float and
 * String field is copied into the state bundle under the field's name and read back. While the
 * activity is started, a ClockTicker task runs on the handler; onStart posts it and onStop removes
 * it. To animate a settings change, callers capture the current face into the anim overlay with
 * captureBackground, change the settings, then call fadeOut, which redraws the clock and fades the
 * snapshot away.
 */
package analogclock.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import style_7.brandanalogclock_7.R;
import style_7.brandanalogclock_7.ViewClock;
import tasks.ClockTicker;

public abstract class ClockActivity extends ComponentActivity {
    /**
     * Snapshot of the clock view shown behind animView; it is recycled before each new capture.
     */
    public Bitmap background;
    /**
     * Optional overlay with id anim; when the layout has none, captureBackground and the fade are
     * skipped.
     */
    public ImageView animView;
    public GestureDetector gestureDetector;
    public ViewClock clockView;
    /**
     * Created with no looper argument, so it posts to the thread that constructs the activity.
     */
    public final Handler handler = new Handler();
    public final ClockTicker updateRunnable = new ClockTicker(15, this);
    /**
     * Read by GestureHandler kind 0; when true, a mostly horizontal fling finishes the activity.
     */
    public boolean swipeToClose;

    public final void captureBackground() {
        if (this.animView == null) {
            return;
        }
        Bitmap bitmap = this.background;
        if (bitmap != null) {
            bitmap.recycle();
            this.background = null;
        }
        // Before layout the view is 0 by 0, and createBitmap rejects zero sizes, so no snapshot is
        // made and background stays null.
        if (this.clockView.getWidth() > 0 && this.clockView.getHeight() > 0) {
            Bitmap createBitmap = Bitmap.createBitmap(this.clockView.getWidth(), this.clockView.getHeight(), Bitmap.Config.ARGB_8888);
            this.background = createBitmap;
            this.clockView.draw(new Canvas(createBitmap));
            this.animView.setBackgroundDrawable(new BitmapDrawable(getResources(), this.background));
        }
    }

    public final void fadeOut() {
        ViewClock viewClock = this.clockView;
        // The reset and redraw happen before the overlay check, so the clock updates even when
        // there is no anim view.
        viewClock.clockFace.cacheKey = -1;
        viewClock.invalidate();
        if (this.animView == null) {
            return;
        }
        // Linear 750 ms fade from opaque to transparent; FadeListener makes the overlay visible at
        // the start and invisible at the end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(750L);
        alphaAnimation.setAnimationListener(new FadeListener(this));
        this.animView.startAnimation(alphaAnimation);
    }

    public final void loadBackground() {
        ImageView imageView = findViewById(R.id.iv_back);
        if (imageView != null) {
            imageView.setImageURI(Uri.parse(""));
            // The background colour comes from the settings and shows wherever the image does not
            // cover it, including when back.png is absent.
            imageView.setBackgroundColor(this.clockView.clockSettings.colorBack);
            File file = new File(getFilesDir(), "back.png");
            if (file.exists()) {
                imageView.setImageURI(Uri.fromFile(file));
                imageView.invalidate();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.clockView = findViewById(R.id.clock);
        // Settings are restored from the bundle only when this activity is not the root of its
        // task and a saved state exists.
        if (!isTaskRoot()) {
            ClockSettings clockSettings = this.clockView.clockSettings;
            // getClass() acts as a null check here: it throws NullPointerException if the view has
            // no settings.
            clockSettings.getClass();
            if (bundle != null) {
                // Restore every instance field of the settings by its name
                try {
                    // Keys missing from the bundle yield the Bundle defaults (false, 0, 0.0f,
                    // null), which overwrite the current values; fields of other types keep
                    // theirs.
                    for (Field field : ClockSettings.class.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers())) {
                            String name = field.getName();
                            if (field.getType() == Boolean.TYPE) {
                                field.setBoolean(clockSettings, bundle.getBoolean(name));
                            } else if (field.getType() == Integer.TYPE) {
                                field.setInt(clockSettings, bundle.getInt(name));
                            } else if (field.getType() == Float.TYPE) {
                                field.setFloat(clockSettings, bundle.getFloat(name));
                            } else if (field.getType() == String.class) {
                                field.set(clockSettings, bundle.getString(name));
                            }
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        this.animView = findViewById(R.id.anim);
        loadBackground();
        // Kind 0 makes both listeners treat their target as a ClockActivity.
        this.gestureDetector = new GestureDetector(this, new GestureHandler(0, this));
        this.gestureDetector.setOnDoubleTapListener(new DoubleTapListener(0, this));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ClockSettings clockSettings = this.clockView.clockSettings;
        clockSettings.getClass();
        try {
            // This loop must stay the mirror of the restore loop in onCreate: the same types, with
            // the field name as key.
            for (Field field : ClockSettings.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    String name = field.getName();
                    if (field.getType() == Boolean.TYPE) {
                        bundle.putBoolean(name, field.getBoolean(clockSettings));
                    } else if (field.getType() == Integer.TYPE) {
                        bundle.putInt(name, field.getInt(clockSettings));
                    } else if (field.getType() == Float.TYPE) {
                        bundle.putFloat(name, field.getFloat(clockSettings));
                    } else if (field.getType() == String.class) {
                        bundle.putString(name, (String) field.get(clockSettings));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.clockView.clockFace.cacheKey = -1;
        // The ticker runs on the next pass of the handler's looper; onStop removes any post still
        // pending, so the ticker stops while the activity is hidden.
        this.handler.post(this.updateRunnable);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.handler.removeCallbacks(this.updateRunnable);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
        // The detector never consumes the event; the result is always the superclass's.
        return super.onTouchEvent(motionEvent);
    }
}
