package style_7.brandanalogclock_7;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.service.dreams.DreamService;

import tasks.ClockTicker;

public class DreamServiceMy extends DreamService {

    public final ClockTicker updateRunnable = new ClockTicker(17, this);
    /**
     * Created during service construction, so the ticker runs on the main thread's looper.
     */
    public final Handler handler = new Handler();
    public ViewClock clockView;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Exit dream upon user touch
        setInteractive(false);

        // Hide system UI
        setFullscreen(true);

        // Set content view
        setContentView(R.layout.dream_service);

        // Retrieve preferences
        SharedPreferences preferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);

        // Set screen brightness
        boolean highBrightness = preferences.getBoolean("ss_high_brightness", false);
        setScreenBright(highBrightness);

        // Retrieve views
        clockView = findViewById(R.id.clock);
    }

    @Override
    public void onDreamingStarted() {
        super.onDreamingStarted();

        // refresh dial
        clockView.clockFace.cacheKey = -1;

        // Start updating the time
        handler.post(updateRunnable);
    }

    @Override
    public void onDreamingStopped() {

        // Stop updating the time
        handler.removeCallbacks(updateRunnable);
        super.onDreamingStopped();
    }
}
