package tasks;

import android.content.Context;

import analogclock.wallpaper.BillingListener;
import analogclock.wallpaper.ClockActivity;
import analogclock.wallpaper.ClockEngine;
import analogclock.wallpaper.TtsInitListener;
import analogclock.wallpaper.WidgetUtils;
import speech.AlarmNotifier;
import style_7.brandanalogclock_7.DreamServiceMy;
import style_7.brandanalogclock_7.R;
import style_7.brandanalogclock_7.ServiceTopmost;

/**
 * Kind 15 redraws a ClockActivity, 17 a DreamServiceMy and 18 a ServiceTopmost every second;
 * 16 builds the widget preview; 19 speaks the request parked before TTS was ready; 20 enables
 * UpgradeToPRO's buy button once billing is connected; any other kind renders a ClockEngine
 * frame every second.
 */
public final class ClockTicker implements Runnable {
    public final int kind;
    public final Object target;

    public ClockTicker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 15:
                ClockActivity activity = (ClockActivity) this.target;
                activity.clockView.invalidate();
                // Aligned to the next full second.
                activity.handler.postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
                return;
            case 16:
                WidgetUtils.updateWidgetPreview((Context) this.target, true);
                return;
            case 17:
                DreamServiceMy dream = (DreamServiceMy) this.target;
                dream.clockView.invalidate();
                dream.handler.postDelayed(this, 1000);
                return;
            case 18:
                ServiceTopmost service = (ServiceTopmost) this.target;
                service.clockView.invalidate();
                service.handler.postDelayed(this, 1000);
                return;
            case 19:
                String text = AlarmNotifier.pending;
                AlarmNotifier.pending = null;
                AlarmNotifier.speakTime(((TtsInitListener) this.target).context, text);
                return;
            case 20:
                ((BillingListener) this.target).activity.findViewById(R.id.buy).setEnabled(true);
                return;
            default:
                ClockEngine engine = (ClockEngine) this.target;
                engine.glView.requestRender();
                engine.handler.postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
        }
    }
}
