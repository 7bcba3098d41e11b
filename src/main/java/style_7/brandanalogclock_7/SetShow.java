/*
 * Lets the user pick which clock elements are shown. onCreate fills nine checkboxes from
 * clockView.clockSettings and gives each one a ShowToggleListener with an index from 0 to 8. The
 * full-format checkbox is enabled only while month or day of week is on. Pressing OK writes all
 * nine flags to the default shared preferences, refreshes the widgets and closes the screen.
 */
package style_7.brandanalogclock_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import analogclock.wallpaper.ClockActivity;
import analogclock.wallpaper.ClockSettings;
import analogclock.wallpaper.ShowToggleListener;
import analogclock.wallpaper.WidgetUtils;

import app.ui.callbacks.ActivityUtils;

public class SetShow extends ClockActivity {
	/**
	 * A full date format only matters when a month or day of week is displayed. With both flags
	 * false the checkbox is disabled; with either one true it is enabled. The method is public, so
	 * code outside this class can run it again after one of those flags changes.
	 */
	public final void updateFullFormatState() {
		View fullFormat = findViewById(R.id.full_format);
		ClockSettings settings = this.clockView.clockSettings;
		boolean showMonth = settings.showMonth;
		boolean showDayOfWeek = settings.showDayOfWeek;
		fullFormat.setEnabled(showMonth || showDayOfWeek);
	}

	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ok:
			// Saves the nine show flags from clockView.clockSettings to the default preferences. Only the
			// OK button saves; leaving the screen any other way stores nothing.
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
			editor.putBoolean("show_digital_clock", clockView.clockSettings.showDigitalClock);
			editor.putBoolean("show_date", clockView.clockSettings.showDate);
			editor.putBoolean("show_battery", clockView.clockSettings.showBattery);
			editor.putBoolean("show_month", clockView.clockSettings.showMonth);
			editor.putBoolean("show_day_of_week", clockView.clockSettings.showDayOfWeek);
			editor.putBoolean("full_date_format", clockView.clockSettings.fullDateFormat);
			editor.putBoolean("show_second_hand", clockView.clockSettings.showSecondHand);
			editor.putBoolean("show_brand", clockView.clockSettings.showBrand);
			editor.putBoolean("show_model", clockView.clockSettings.showModel);
			editor.apply();
			// apply() updates the in-memory preferences at once and writes to disk in the
			// background, so the flags are already stored when the widgets are refreshed and the
			// screen closes.
			WidgetUtils.updateWidgets(this, 0);
			ActivityUtils.onSettingsApplied(this);
			finish();
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.set_show);
		// The layout is set before super.onCreate, so the base class's setup runs with this
		// screen's views already inflated; clockView is only read after that call.
		super.onCreate(savedInstanceState);
		CheckBox mCheckBox;
		// Each listener index matches the order in which onClick stores the flags: 0 is the
		// digital clock, 1 the date, and so on up to 8 for the model.
		mCheckBox = findViewById(R.id.digital_clock);
		// setChecked runs before the listener is attached, so loading the stored state does not
		// count as a toggle.
		mCheckBox.setChecked(clockView.clockSettings.showDigitalClock);
		mCheckBox.setOnCheckedChangeListener(new ShowToggleListener(this, 0));

		mCheckBox = findViewById(R.id.date);
		mCheckBox.setChecked(clockView.clockSettings.showDate);
		mCheckBox.setOnCheckedChangeListener(new ShowToggleListener(this, 1));

		mCheckBox = findViewById(R.id.battery);
		mCheckBox.setChecked(clockView.clockSettings.showBattery);
		mCheckBox.setOnCheckedChangeListener(new ShowToggleListener(this, 2));

		mCheckBox = findViewById(R.id.month);
		mCheckBox.setChecked(clockView.clockSettings.showMonth);
		mCheckBox.setOnCheckedChangeListener(new ShowToggleListener(this, 3));

		mCheckBox = findViewById(R.id.day_of_week);
		mCheckBox.setChecked(clockView.clockSettings.showDayOfWeek);
		mCheckBox.setOnCheckedChangeListener(new ShowToggleListener(this, 4));

		mCheckBox = findViewById(R.id.full_format);
		mCheckBox.setChecked(clockView.clockSettings.fullDateFormat);
		mCheckBox.setOnCheckedChangeListener(new ShowToggleListener(this, 5));

		mCheckBox = findViewById(R.id.second_hand);
		mCheckBox.setChecked(clockView.clockSettings.showSecondHand);
		mCheckBox.setOnCheckedChangeListener(new ShowToggleListener(this, 6));

		mCheckBox = findViewById(R.id.show_brand);
		mCheckBox.setChecked(clockView.clockSettings.showBrand);
		mCheckBox.setOnCheckedChangeListener(new ShowToggleListener(this, 7));

		mCheckBox = findViewById(R.id.show_model);
		mCheckBox.setChecked(clockView.clockSettings.showModel);
		mCheckBox.setOnCheckedChangeListener(new ShowToggleListener(this, 8));
		// Runs once, after all boxes are loaded, so the full-format box starts enabled or disabled
		// to match the stored month and day-of-week flags.
		updateFullFormatState();
	}
}
