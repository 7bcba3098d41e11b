/*
 * Turns time and alarm requests into speech and vibration, using static state shared across the
 * app. tts and ready describe the engine, pending holds one waiting request, and highVolume with
 * focusRequest hold the audio settings. initSpeech must run after tts is assigned, because it
 * configures the engine and builds the focus request. speakTime then speaks, and FocusRelease
 * hands audio focus back after each utterance.
 */
package speech;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import analogclock.wallpaper.FaceRenderer;
import app.compat.PlatformCompat;

/**
 * Speaks the current time (and a text) with the TextToSpeech engine made by ApplicationMy. A
 * request made before the engine is ready waits in pending until TtsInitListener replays it.
 */
public final class AlarmNotifier {
    /**
     * Must be assigned before initSpeech, which uses it without a null check.
     */
    public static TextToSpeech tts;
    public static boolean ready;
    /**
     * Only the latest waiting text is kept, so a second early call overwrites the first.
     */
    public static String pending;
    public static boolean highVolume = true;
    public static AudioFocusRequest focusRequest;

    public static void initSpeech(Context context) {
        tts.setLanguage(Locale.getDefault());
        tts.setOnUtteranceProgressListener(new FocusRelease(context.getApplicationContext()));
        updateSettings(context);
    }

    /** Re-reads the speech preferences; high volume speaks on the alarm stream with audio focus. */
    public static void updateSettings(Context context) {
        android.content.SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        highVolume = pref.getBoolean("tts_high_sound_volume", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Building from the existing request keeps its other settings and swaps only the audio
            // attributes. The first call starts from a transient focus gain that lets other audio
            // duck.
            AudioFocusRequest.Builder builder = focusRequest == null
                    ? PlatformCompat.createAudioFocusBuilder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    : PlatformCompat.copyAudioFocusBuilder(focusRequest);
            // High volume tags the speech as alarm audio, otherwise as assistant audio.
            focusRequest = builder.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(highVolume ? AudioAttributes.USAGE_ALARM : AudioAttributes.USAGE_ASSISTANT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()).build();
        }
    }

    /** Speaks the current time, followed by text when it is not empty. */
    public static void speakTime(Context context, String text) {
        // Until the engine is ready, only the text is kept. The time is formatted on replay, so it
        // is current when it is finally spoken.
        if (!ready || tts == null) {
            pending = text;
            return;
        }
        // For example, at 14:05 the 24-hour pattern gives 14:05, and the 12-hour pattern gives
        // 2:05 PM in an English locale.
        String pattern = FaceRenderer.is24Hour ? "H:mm" : "h:mm a";
        String message = new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
        // A null or empty text speaks only the time; otherwise the result is, for example, 14:05.
        // Wake up.
        if (text != null && text.length() > 0) {
            message = message + ". " + text;
        }
        Bundle params = new Bundle();
        if (highVolume) {
            // Sends the speech to the alarm stream. Below API 26, focus is never requested.
            params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_ALARM);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusRequest != null) {
                ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(focusRequest);
            }
        }
        // QUEUE_FLUSH drops whatever is still being spoken, so only the newest time is heard. The
        // utterance id is needed for the progress listener's callbacks.
        tts.speak(message, TextToSpeech.QUEUE_FLUSH, params, "time");
    }

    /** The alarm: speaks the time and text, and vibrates when the "vibrate" preference is on. */
    public static void showAlarm(Context context, String text) {
        speakTime(context, text);
        // Speech is tried first, whatever this setting is, and vibration is off by default.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("vibrate", false)) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(PlatformCompat.createShortVibration());
            } else {
                // Older APIs get a plain 500 ms pulse.
                vibrator.vibrate(500);
            }
        }
    }

    /** Gives the audio focus back once an utterance ends. */
    public static final class FocusRelease extends UtteranceProgressListener {
        public final Context context;

        public FocusRelease(Context context) {
            this.context = context;
        }

        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            // Focus is given up after each utterance, even in low-volume mode, where none was
            // requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusRequest != null) {
                PlatformCompat.abandonFocusRequest((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE), focusRequest);
            }
        }

        @Override
        public void onError(String utteranceId) {
            // An error also ends the utterance, so focus is released the same way.
            onDone(utteranceId);
        }
    }
}
