/*
 * Handles a tap on an alarm row's enable checkbox by copying its state into the AlarmEntry at the
 * stored list position. It then saves that entry to default shared preferences and asks
 * AlarmBroadcastReceiver to schedule the next alarm.
 */
package analogclock.wallpaper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import style_7.brandanalogclock_7.AlarmBroadcastReceiver;

/**
 * Click Listener to the enable checkbox of an alarm item in the list.
 *
 */
public final class AlarmEnableClickListener implements View.OnClickListener {

    public final AlarmListAdapter adapter;
    public final int position;

    public AlarmEnableClickListener(AlarmListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlarmEntry alarm = (AlarmEntry) adapter.getItem(position);
        // The cast relies on this listener being set only on a CheckBox, which is how
        // AlarmListAdapter.getView attaches it.
        alarm.enabled = ((CheckBox) view).isChecked();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        alarm.save(pref);
        AlarmBroadcastReceiver.scheduleNextAlarm(view.getContext());
    }
}
