package style_7.brandanalogclock_7;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import analogclock.wallpaper.FaceRenderer;
import analogclock.wallpaper.ClockSettings;

import java.util.Calendar;

public class ViewClock extends View {
    public FaceRenderer clockFace;
    public ClockSettings clockSettings;

    /**
     * This constructor leaves clockSettings and clockFace null. Only the two-argument constructor
     * creates them.
     */
    public ViewClock(Context context) {
        super(context);
    }

    public boolean alignMode;

    public ViewClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.clockSettings = new ClockSettings();
        this.clockFace = new FaceRenderer();
        String tag = (String)this.getTag();
        // A view tagged "align_mode" lets the user drag the dial, and the same flag is passed to
        // loadPreferences.
        alignMode = tag != null && tag.equals("align_mode");
        clockSettings.loadPreferences(context, alignMode);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.clockFace.ensureBuffers(width, height);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Context context = getContext();

        // Re-render the cached face when the minute changes
        Calendar calendar = Calendar.getInstance();
        // The face bitmap is rebuilt at most once per minute; other frames reuse it.
        if (calendar.get(Calendar.MINUTE) != clockFace.cacheKey) {
            clockFace.cacheKey = calendar.get(Calendar.MINUTE);
            clockFace.drawFace(context, clockFace.faceBitmap, clockSettings, false);
        }
        FaceRenderer.drawOffsetBitmap(canvas, clockSettings, clockFace.getFaceBitmap(clockSettings));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!alignMode) {
            return super.onTouchEvent(event);
        }

        int x = (int)event.getX();
        int y = (int)event.getY();

        if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The offset is a percent of the free space on each side, clamped to -100..100.
            // Example: width 1000, dial 600 gives wid 200, and a touch at x 600 gives
            // (600-500)*100/200 = 50. If the dial fills the view, wid is 0 and the dial stays
            // centred on that axis.
            int wid = (getWidth() - clockSettings.getScaledSize(clockFace.faceBitmap))/2;
            int posX = wid == 0 ? 0 : (x - getWidth()/2) * 100 / wid;
            clockSettings.dialX = posX;
            if(clockSettings.dialX < -100)
                clockSettings.dialX = -100;
            if(clockSettings.dialX > 100)
                clockSettings.dialX = 100;

            int hi = (getHeight() - clockSettings.getScaledSize(clockFace.faceBitmap))/2;
            int posY = hi == 0 ? 0 : (y - getHeight()/2) * 100 / hi;
            clockSettings.dialY = posY;
            if(clockSettings.dialY < -100)
                clockSettings.dialY = -100;
            if(clockSettings.dialY > 100)
                clockSettings.dialY = 100;

            invalidate();
        }
        // In align mode every event is consumed, including ones that do not move the dial.
        return true;
    }
}
