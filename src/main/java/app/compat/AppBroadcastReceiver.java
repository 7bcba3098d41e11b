package app.compat;

import android.content.BroadcastReceiver;

/** Base of receivers registered through PlatformCompat.registerReceiverWithFlags. */
public abstract class AppBroadcastReceiver extends BroadcastReceiver {
}
