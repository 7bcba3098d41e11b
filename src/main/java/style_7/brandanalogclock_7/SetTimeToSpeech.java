/*
 * Settings for announcing the time by speech. onCreate loads two checkboxes, double tap and high
 * volume, from clockView.clockSettings and attaches a ToggleListener with index 0 or 1 to each.
 * Any click routed to onClick saves both flags, updates AlarmNotifier and closes the screen. The
 * options menu can speak the time as a test or open the system text-to-speech settings.
 */
package style_7.brandanalogclock_7;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import speech.AlarmNotifier;

import analogclock.wallpaper.ClockActivity;
import analogclock.wallpaper.ToggleListener;

import app.ui.callbacks.ActivityUtils;

/**
 * Settings for speaking the current time, e.g. on a double tap on the watch
 */
public class SetTimeToSpeech extends ClockActivity {
	/**
	 * There is no switch on the view id, so every view wired to this handler saves. The file name
	 * packageName + "_preferences" is the one PreferenceManager uses for the default preferences,
	 * so these flags land with the other settings.
	 */
	public void onClick(View v) {
		SharedPreferences.Editor editor = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
		editor.putBoolean("tts_double_tap", clockView.clockSettings.ttsDoubleTap);
		editor.putBoolean("tts_high_sound_volume", clockView.clockSettings.ttsHighSoundVolume);
		editor.apply();
		AlarmNotifier.updateSettings(this);
		ActivityUtils.onSettingsApplied(this);
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.set_time_to_speech);
		super.onCreate(savedInstanceState);
		CheckBox checkBox = findViewById(R.id.by_double_tap);
		checkBox.setChecked(clockView.clockSettings.ttsDoubleTap);
		checkBox.setOnCheckedChangeListener(new ToggleListener(this, 0));
		checkBox = findViewById(R.id.high_sound_volume);
		checkBox.setChecked(clockView.clockSettings.ttsHighSoundVolume);
		checkBox.setOnCheckedChangeListener(new ToggleListener(this, 1));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tts, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case R.id.test:
			AlarmNotifier.speakTime(this, "");
			break;
		case R.id.settings:
			Intent mIntent = new Intent();
			// Some devices have no activity for this action, which is why startActivity is wrapped
			// in a try and a short "not supported" toast is shown instead.
			mIntent.setAction("com.android.settings.TTS_SETTINGS");
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(mIntent);
			} catch(ActivityNotFoundException ignored) {
				Toast.makeText(this, R.string.not_supported, Toast.LENGTH_SHORT).show();
			}
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
