/*
 * Shows the alarm settings screen: the alarm list, two option checkboxes and a radio group of
 * three reminder intervals. Values read from the default preferences seed an AlarmList owned by
 * the adapter. The checkbox and radio listeners receive this activity plus an index code that
 * tells them which control changed. On API 31 and later, if exact alarms cannot be scheduled, it
 * opens the system permission screen and closes itself.
 */
package style_7.brandanalogclock_7;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import analogclock.wallpaper.CheckedChangeHandler;
import analogclock.wallpaper.AlarmList;
import analogclock.wallpaper.AlarmSettingsToggleListener;
import analogclock.wallpaper.AlarmListAdapter;

import app.ui.callbacks.ActivityUtils;

public class SetAlarm extends Activity {

    /**
     * Owns the AlarmList. Listeners reach the alarm data through this field.
     */
    public AlarmListAdapter alarmAdapter;

    public ListView alarmList;

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.set_alarm);
        ActivityUtils.setupActivity(this, false);
        this.alarmList = this.findViewById(R.id.lv);
        AlarmListAdapter adapter = new AlarmListAdapter();
        AlarmList list = new AlarmList();
        adapter.alarmList = list;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        list.loadAlarms(preferences);
        // Go by the preference keys: is24Hour holds "show_night" and vibrate holds "vibrate". The
        // two checkboxes below read them back.
        list.is24Hour = preferences.getBoolean("show_night", false);
        // Defaults to 2, the third button. It indexes the three buttons added below, so the stored
        // value must lie in 0–2.
        list.periodIndex = preferences.getInt("period_index", 2);
        list.vibrate = preferences.getBoolean("vibrate", false);
        adapter.inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.alarmAdapter = adapter;
        CheckBox checkBox = this.findViewById(R.id.show_night);
        checkBox.setChecked(this.alarmAdapter.alarmList.is24Hour);
        checkBox.setOnCheckedChangeListener(new AlarmSettingsToggleListener(this, 0));
        checkBox = this.findViewById(R.id.vibrate);
        checkBox.setChecked(this.alarmAdapter.alarmList.vibrate);
        checkBox.setOnCheckedChangeListener(new AlarmSettingsToggleListener(this, 1));
        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // On devices without a vibrator the checkbox is disabled but keeps its stored check state.
        boolean hasVibrator = vibrator.hasVibrator();
        checkBox.setEnabled(hasVibrator);
        int minHeight = this.getResources().getDimensionPixelSize(R.dimen.dp_min);
        // Takes the first letter of the localized "minutes" string plus a dot. For "minutes" the
        // suffix is "m.", so a label reads as the interval, a space, "m." and a trailing space.
        String suffix = this.getString(R.string.minutes).substring(0, 1) + ".";
        RadioGroup group = this.findViewById(R.id.rg);

        for (int index = 0; index < 3; ++index) {
            RadioButton button = new RadioButton(this);
            button.setMinHeight(minHeight);
            String text = AlarmList.intervalMinutes[index] + " " + suffix + " ";
            button.setText(text);
            // Ids come from AlarmList.periodIds, so the change handler can tell which interval was
            // picked from the checked id.
            button.setId(AlarmList.periodIds[index]);
            group.addView(button);
        }

        int periodIndex = this.alarmAdapter.alarmList.periodIndex;
        ((RadioButton) group.getChildAt(periodIndex)).setChecked(true);
        // Attached after the initial setChecked, so restoring the saved choice does not fire the
        // handler.
        group.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        AlarmListAdapter currentAdapter = this.alarmAdapter;
        AlarmList alarms = currentAdapter.alarmList;
        SharedPreferences currentPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The alarms are reloaded from current preferences and the adapter notified before it is
        // attached to the list.
        alarms.loadAlarms(currentPreferences);
        currentAdapter.notifyDataSetChanged();
        this.alarmList.setAdapter(this.alarmAdapter);
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Exact alarms need the user's permission from Android 12 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean canSchedule = ((AlarmManager) this.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
            if (!canSchedule) {
                String action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM;
                Intent intent = new Intent(action);
                this.startActivity(intent);
                // The screen closes after launching the permission request. The user has to reopen
                // it once the permission is granted.
                this.finish();
            }
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the options menu enabled without adding items.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the back arrow set up in onCreate, and it closes the screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
