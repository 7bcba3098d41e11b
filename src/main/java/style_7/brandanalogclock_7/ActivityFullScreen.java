package style_7.brandanalogclock_7;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import analogclock.wallpaper.ClockActivity;

/**
 * The clock alone on the whole screen (the screen saver's layout); a horizontal fling closes it.
 */
public class ActivityFullScreen extends ClockActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dream_service);
        super.onCreate(bundle);
        swipeToClose = true;
    }
}
