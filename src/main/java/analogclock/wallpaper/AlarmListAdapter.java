/*
 * Supplies alarm rows to a list view from alarmList, using the list position as the item id. Each
 * row shows the alarm's text, its formatted time and a line of day names. Each row also gets two
 * new listeners tied to its position: one for the enable checkbox and one that opens the editor
 * for the whole row. Both inflater and alarmList must be set before the list asks for views.
 */
package analogclock.wallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Calendar;

import style_7.brandanalogclock_7.R;
import util.StringAppender;

/**
 * Adapter for the alarms list view.
 * Compute the string for the selected days and put in the string.
 * Set onclick listeners to the alarm item in the list.
 *
 */
public final class AlarmListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public AlarmList alarmList;

    @Override
    public final int getCount() {
        return alarmList.alarms.size();
    }

    @Override
    public final Object getItem(int position) {
        return alarmList.alarms.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, because every text, check state and listener is
        // set again below for the current position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.set_alarm_item, parent, false);
        }

        AlarmEntry item = (AlarmEntry) getItem(position);

        TextView text = convertView.findViewById(R.id.text);
        text.setText(item.text);

        TextView time = convertView.findViewById(R.id.time);
        time.setText(item.formatTime());

        TextView filter = convertView.findViewById(R.id.filter);
        // daysAll stays true only if every entry in days is set, and in that case the day line is
        // left empty instead of listing all seven names.
        boolean daysAll = true;
        for (int i = 0; i < item.days.length; ++i) {
            daysAll &= item.days[i];
        }

        String daysText = "";
        if (!daysAll) {
            // Indexes 1 to 6 are listed first, and index 0 is then put before or after them
            // according to the locale's first day of week.
            for (int i = 1; i < 7; ++i) {
                if (item.days[i]) {
                    String dayName = AlarmEntry.dayName(i);
                    if (daysText.length() > 0) {
                        daysText += " ";
                    }
                    daysText = StringAppender.append(daysText, dayName);
                }
            }
            if (item.days[0]) {
                String dayName = AlarmEntry.dayName(0);
                final Calendar c = Calendar.getInstance();
                if (c.getFirstDayOfWeek() == Calendar.SUNDAY) {
                    daysText = StringAppender.join(dayName, " ", daysText);
                } else {
                    daysText = StringAppender.join(daysText, " ", dayName);
                }
            }
            daysText = daysText.trim();
        }
        filter.setText(daysText);

        CheckBox isOn = convertView.findViewById(R.id.is_on);
        isOn.setChecked(item.enabled);

        isOn.setOnClickListener(
                new AlarmEnableClickListener(this, position));
        convertView.setOnClickListener(
                new EditAlarmClickListener(this, position));
        return convertView;
    }
}
