/*
 * Handles the OK button of the alarm edit dialog. If none of the day checkboxes is ticked, it
 * shows a toast and leaves the dialog open. Otherwise it copies the enable state, the trimmed
 * speech text and the days into the AlarmEntry. It then saves the entry, refreshes the list
 * through the parent's adapter, reschedules the next alarm and closes the dialog.
 */
package analogclock.wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import style_7.brandanalogclock_7.AlarmBroadcastReceiver;
import style_7.brandanalogclock_7.R;

/**
 * Click Listener to save the alarm when save button is clicked.
 * Verify that at least one day(checkbox) is set and then
 * update the alarm and schedule the alarm.
 *
 */
public final class SaveDaysClickListener implements View.OnClickListener {

    public final EditAlarmClickListener parent;
    public final LinearLayout layout;
    public final AlarmEntry item;
    public final CheckBox isOnBox;
    public final EditText speechText;
    public final Context context;
    public final AlertDialog dialog;

    public SaveDaysClickListener(
            final EditAlarmClickListener parent,
            final LinearLayout layout,
            final AlarmEntry item,
            final CheckBox isOnBox,
            final EditText speechText,
            final Context context,
            final AlertDialog dialog) {
        this.parent = parent;
        this.layout = layout;
        this.item = item;
        this.isOnBox = isOnBox;
        this.speechText = speechText;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean atLeastOne = false;
        // This expects the first seven children of layout to be the day checkboxes, which is how
        // EditAlarmClickListener fills it.
        for (int i = 0; i < 7; ++i) {
            CheckBox cb = (CheckBox) layout.getChildAt(i);
            atLeastOne |= cb.isChecked();
        }
        if (atLeastOne) {
            item.enabled = isOnBox.isChecked();
            item.text = speechText.getText().toString().trim();
            for (int i = 0; i < 7; ++i) {
                CheckBox cb = (CheckBox) layout.getChildAt(i);
                // The tag, not the child position, gives the days index, so the Sunday-first
                // ordering still writes each box to the correct day.
                Integer which = (Integer) cb.getTag();
                item.days[which] = cb.isChecked();
            }
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(
                    context);
            item.save(pref);
            parent.adapter.notifyDataSetChanged();
            AlarmBroadcastReceiver.scheduleNextAlarm(context);
            dialog.dismiss();
        } else {
            Toast.makeText(context, R.string.please_set_at_least_one_day, Toast.LENGTH_LONG).show();
        }
    }
}
