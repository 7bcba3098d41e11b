/*
 * Text-to-speech init callback. On success it sets up AlarmNotifier's speech and marks it ready.
 * If a request is pending, it posts a ClockTicker with code 19 to run one second later.
 */
package analogclock.wallpaper;

import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import speech.AlarmNotifier;
import tasks.ClockTicker;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final Context context;

    public TtsInitListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onInit(int status) {
        // On failure nothing is marked ready.
        if (status == TextToSpeech.SUCCESS) {
            AlarmNotifier.initSpeech(this.context);
            AlarmNotifier.ready = true;
            if (AlarmNotifier.pending != null) {
                // new Handler() binds to the looper of the thread that calls onInit.
                new Handler().postDelayed(new ClockTicker(19, this), 1000L);
            }
        }
    }
}
