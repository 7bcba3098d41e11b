/*
 * Opens an edit dialog for the alarm at the stored list position, preset from the AlarmEntry. The
 * dialog holds a speech text field, one checkbox per day and an enable checkbox. Each day checkbox
 * stores its days index as its tag, so the save step can map boxes back to days whatever their
 * order on screen. The OK action goes to SaveDaysClickListener, which gets all the dialog's views
 * and the entry.
 */
package analogclock.wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Calendar;

import style_7.brandanalogclock_7.R;

/**
 * Click Listener to the alarm item in the list.
 * Pop up an alarm edit view with an edit text for the speech text
 * of the alarm and with checkboxes to set the days
 * on which the alarm needs to be set.
 *
 */
public final class EditAlarmClickListener implements View.OnClickListener {

    public final AlarmListAdapter adapter;
    public final int position;

    public EditAlarmClickListener(AlarmListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final Context context = view.getContext();
        final AlarmEntry item = (AlarmEntry) adapter.getItem(position);
        final View alview = adapter.inflater.inflate(R.layout.alarm_item_edit, null);

        final EditText speechText = alview.findViewById(R.id.text_for_speech);
        speechText.setText(item.text);

        final LinearLayout layout = alview.findViewById(R.id.filter_ll);
        for (int i = 1; i < 7; ++i) {
            CheckBox cb = new CheckBox(context);
            cb.setText(AlarmEntry.dayName(i));
            cb.setTag(i);
            cb.setChecked(item.days[i]);
            layout.addView(cb);
        }
        // Day 0 is inserted at the front or added last depending on the locale's first day of
        // week, matching the order used in the list row.
        CheckBox cb = new CheckBox(context);
        cb.setText(AlarmEntry.dayName(0));
        cb.setTag(0);
        cb.setChecked(item.days[0]);

        final int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        if (firstDayOfWeek == Calendar.SUNDAY) {
            layout.addView(cb, 0); // insert
        } else {
            layout.addView(cb);
        }

        final CheckBox isOnBox = alview.findViewById(R.id.is_on);
        isOnBox.setChecked(item.enabled);

        final AlertDialog dialog = (new AlertDialog.Builder(context))
                .setView(alview)
                .setTitle(item.formatTime())
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // getButton returns the button only once show has built it. A listener set there replaces
        // the default dismiss-on-click, so the dialog stays open until the save listener closes
        // it.
        dialog.show();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new SaveDaysClickListener(this, layout, item, isOnBox, speechText, context, dialog));
    }
}
