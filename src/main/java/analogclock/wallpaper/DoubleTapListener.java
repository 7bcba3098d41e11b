/*
 * Double-tap listener shared by three hosts, chosen by kind: 0 casts the target to ClockActivity,
 * 1 to ServiceTopmost, and any other value to ClockEngine. On a double tap it reads that host's
 * ttsDoubleTap setting. When the setting is on, it asks AlarmNotifier.speakTime to speak the time,
 * using the host's application context. Every callback returns false, so none consumes the event.
 */
package analogclock.wallpaper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import speech.AlarmNotifier;
import style_7.brandanalogclock_7.ServiceTopmost;

public final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final int kind;
    /**
     * Must match kind, or the cast in onDoubleTap throws ClassCastException.
     */
    public final Object target;

    public DoubleTapListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ClockActivity clockActivity = (ClockActivity) obj;
                Context applicationContext = clockActivity.getApplicationContext();
                if (clockActivity.clockView.clockSettings.ttsDoubleTap) {
                    AlarmNotifier.speakTime(applicationContext, "");
                    return false;
                }
                return false;
            case 1:
                ServiceTopmost serviceTopmost = (ServiceTopmost) obj;
                Context applicationContext2 = serviceTopmost.getApplicationContext();
                if (serviceTopmost.clockView.clockSettings.ttsDoubleTap) {
                    AlarmNotifier.speakTime(applicationContext2, "");
                    return false;
                }
                return false;
            default:
                // The engine keeps its settings in colors rather than in a clock view.
                ClockEngine clockEngine = (ClockEngine) obj;
                Context applicationContext3 = clockEngine.service.getApplicationContext();
                if (clockEngine.colors.ttsDoubleTap) {
                    AlarmNotifier.speakTime(applicationContext3, "");
                    return false;
                }
                return false;
        }
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }
}
