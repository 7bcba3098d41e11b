/*
 * Screen for the topmost option. It loads a fresh ClockSettings from preferences, shows an on/off
 * switch and a size seek bar, and hands changes to ToggleActionListener and TopmostSizeListener.
 * The seek bar shows size minus 48 over 0 to 208, so sizes run from 48 to 256; a stored size of
 * 100 appears as progress 52.
 */
package style_7.brandanalogclock_7;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.Switch;

import analogclock.wallpaper.ClockSettings;
import analogclock.wallpaper.TopmostSizeListener;
import analogclock.wallpaper.ToggleActionListener;

import app.ui.callbacks.ActivityUtils;

public class SetTopmost extends Activity {
	public static final int defaultFlag = 0;
	/**
	 * Assigned in onCreate; both are null before it runs.
	 */
	public Switch topmostSwitch;
	public SeekBar sizeSeekBar;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_topmost);
		ActivityUtils.setupActivity(this, false);
		ClockSettings settings = new ClockSettings();
		settings.loadPreferences(this, false);
		topmostSwitch = findViewById(R.id.on);
		topmostSwitch.setChecked(settings.topmostOn);
		topmostSwitch.setOnCheckedChangeListener(new ToggleActionListener(this, 2));
		sizeSeekBar = findViewById(R.id.size);
		sizeSeekBar.setMax(208);
		sizeSeekBar.setProgress(settings.topmostSize - 48);
		sizeSeekBar.setOnSeekBarChangeListener(new TopmostSizeListener(this));
		// At start the size controls are enabled only when topmost is on, so a stored off leaves
		// the seek bar and its label greyed out.
		sizeSeekBar.setEnabled(topmostSwitch.isChecked());
		findViewById(R.id.tv_size).setEnabled(topmostSwitch.isChecked());
		ActionBar actionBar = getActionBar();
		if(actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated; returning true still makes the activity show an options menu, which
		// the action-bar back arrow below relies on.
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
