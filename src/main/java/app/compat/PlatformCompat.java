/*
 * Static helpers that each forward one call to a platform API, supplying the extra arguments that
 * newer Android releases expect. Notifications and their channel share the id "topmost", so a
 * builder from createNotificationBuilder posts to the channel made by createTopmostChannel, which
 * has to be created through the NotificationManager first. Most receiver helpers register with an
 * explicit export flag. The audio focus helpers create and copy request builders, and a built
 * request is later passed to abandonFocusRequest. No helper keeps state.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.VibrationEffect;
import android.view.View;

import analogclock.wallpaper.SystemEventReceiver;
import style_7.brandanalogclock_7.Main;
import style_7.brandanalogclock_7.ServiceTopmost;

/** Thin wrappers around newer platform APIs. */
public abstract class PlatformCompat {

    /**
     * Uses the same channel id, "topmost", that createTopmostChannel gives its channel.
     */
    public static Notification.Builder createNotificationBuilder(Context context) {
        return new Notification.Builder(context, "topmost");
    }

    /**
     * Looks up an existing channel by a fixed id and returns null if the manager has none with
     * that id.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * Default importance lets these notifications make sound without popping up on screen.
     */
    public static NotificationChannel createTopmostChannel(String channelName) {
        return new NotificationChannel("topmost", channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * focusGain is one of the AudioManager AUDIOFOCUS_GAIN constants, and build() must be called
     * before the request can be used.
     */
    public static AudioFocusRequest.Builder createAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * Starts from an existing request's settings, so a variant can be built without altering the
     * original.
     */
    public static AudioFocusRequest.Builder copyAudioFocusBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    /**
     * One 500 millisecond pulse at the device's default strength.
     */
    public static VibrationEffect createShortVibration() {
        return VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    /**
     * Null extras give the pinned widget no configuration bundle, and the callback is sent once
     * the user accepts the pin.
     */
    public static void requestPinWidget(AppWidgetManager widgetManager, ComponentName provider, PendingIntent callback) {
        widgetManager.requestPinAppWidget(provider, null, callback);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Broadcasts from other apps are delivered too.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * The started service must call startForeground shortly afterwards, or the system stops it.
     */
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Turns off the system focus highlight, so only the view's own drawable states show focus.
     */
    public static void disableDefaultFocusHighlight(View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }

    /**
     * Unlike the other register helpers, export behavior here comes entirely from the caller's
     * flags.
     */
    public static void registerReceiverWithFlags(Context context, AppBroadcastReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, flags);
    }

    public static void abandonFocusRequest(AudioManager audioManager, AudioFocusRequest request) {
        audioManager.abandonAudioFocusRequest(request);
    }

    /**
     * Uses the same exported registration as registerReceiverCompat, with the activity as the
     * registering context.
     */
    public static void registerMainReceiver(Main activity, SystemEventReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Uses the same exported registration with the service as the context, so the receiver's
     * registration belongs to that service.
     */
    public static void registerTopmostReceiver(ServiceTopmost service, SystemEventReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void doNothing() {
    }

    public static void doNothingExtra() {
    }

}
