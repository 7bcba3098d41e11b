/*
 * Refreshes the renderer's static 12/24-hour flag and minimum bitmap size when a time-changed
 * broadcast arrives, the same two values set at app start; every other action is ignored.
 */
package style_7.brandanalogclock_7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import analogclock.wallpaper.FaceRenderer;

public class BroadcastReceiverBoot extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equalsIgnoreCase(Intent.ACTION_TIME_CHANGED)) {

            //  Update time format (12/24)
            FaceRenderer.is24Hour = DateFormat.is24HourFormat(context);
            FaceRenderer.minBitmapSize = context.getResources().getDimensionPixelSize(R.dimen.clock_min_size);
        }
    }
}
