package x6;

import android.os.Handler;

/**
 * Holds the handler that delayed actions are posted to.
 */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
