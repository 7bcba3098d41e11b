/*
 * Lets the user configure one home-screen clock widget. It reads the widget id from the launching
 * intent, then loads that widget's options either from saved preferences or from the state kept
 * across recreation. The options are shown in two checkboxes and a row of preset radio buttons,
 * whose listeners receive this activity and an index. Pressing the OK view writes the options to
 * default shared preferences under keys suffixed with the widget id, returns the id as the result
 * and refreshes the widget.
 */
package style_7.brandanalogclock_7;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import b.ClockState;

import analogclock.wallpaper.ClockActivity;
import analogclock.wallpaper.WidgetUtils;
import analogclock.wallpaper.ToggleActionListener;
import analogclock.wallpaper.CheckedChangeHandler;

import app.ui.callbacks.ActivityUtils;

public class ActivityWidgetConfig extends ClockActivity {

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent supplies an id; it suffixes every
     * preference key, so each widget keeps its own options.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    public boolean secondHandWidget, openAlarmApp;
    public int widgetTheme;

    @Override
    public final void onCreate(Bundle save) {
        // The layout is set before super.onCreate, so the superclass's onCreate already runs with
        // this content view in place.
        setContentView(R.layout.widget_config);
        super.onCreate(save);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null)
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Without a widget id the activity finishes before any setResult call, so the caller gets
        // the default RESULT_CANCELED.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            ActivityUtils.onSettingsApplied(this);
            finish();
            return;
        }
        ActivityUtils.setupActivity(this, true);
        // A null bundle means a fresh start, so per-widget preferences are read: widget 42 reads
        // "second_hand_widget42", with the second hand defaulting to on, the alarm app to off and
        // the theme to 0.
        if (save == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            secondHandWidget = prefs.getBoolean("second_hand_widget" + appWidgetId, true);
            openAlarmApp = prefs.getBoolean("open_alarm_app" + appWidgetId, false);
            widgetTheme = prefs.getInt("widget_theme" + appWidgetId, 0);
        } else {
            // These keys are the ones written in onSaveInstanceState, which differ from the
            // preference keys.
            secondHandWidget = save.getBoolean("show_second_hand");
            openAlarmApp = save.getBoolean("open_alarm_app");
            widgetTheme = save.getInt("widget_theme");
        }
        CheckBox cb = findViewById(R.id.second_hand);
        cb.setChecked(secondHandWidget);
        cb.setOnCheckedChangeListener(new ToggleActionListener(this, 0));
        // The second-hand choice is copied into the static ClockState and into the preview clock's
        // settings as well as the checkbox.
        ClockState.secondHand = secondHandWidget;
        clockView.clockSettings.showSecondHand = secondHandWidget;
        cb = findViewById(R.id.open_alarm_app);
        cb.setChecked(openAlarmApp);
        cb.setOnCheckedChangeListener(new ToggleActionListener(this, 1));
        ClockState.showDisplay = false;

        RadioGroup rg = findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
        int minHeight = getResources().getDimensionPixelSize(R.dimen.dp_min);
        // Child index i holds the button labelled i + 1, so widgetTheme 0 selects "1 " and 13
        // selects "14 ". The getChildAt(widgetTheme) calls below rely on the theme lying in 0..13.
        for (int i = 0; i < 14; i ++) {
            RadioButton rb = new RadioButton(this);
            rb.setText((i + 1) + " ");
            rb.setMinHeight(minHeight);
            rb.setContentDescription(getString(R.string.preset) + " " + (i + 1));
            rg.addView(rb);
        }

        // From API 31 only the second-hand checkbox shows. Below 31 the preset preview shows
        // instead, the checkbox is hidden and ClockState.secondHand is forced off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            findViewById(R.id.hs_preview).setVisibility(View.GONE);
        } else {
            ((RadioButton) rg.getChildAt(widgetTheme)).setChecked(true);
            ((HorizontalScrollView) findViewById(R.id.hs_preview)).requestChildFocus(rg.getChildAt(widgetTheme), rg.getChildAt(widgetTheme));
            findViewById(R.id.second_hand).setVisibility(View.GONE);
            ClockState.secondHand = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("widget_theme", widgetTheme);
        bundle.putBoolean("show_second_hand", secondHandWidget);
        bundle.putBoolean("open_alarm_app", openAlarmApp);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ok) {
            // Saves under the same per-widget keys that onCreate reads; apply writes
            // asynchronously. Clicks on any view other than OK are ignored.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .edit().putBoolean("second_hand_widget" + appWidgetId, secondHandWidget)
                    .putInt("widget_theme" + appWidgetId, widgetTheme)
                    .putBoolean("open_alarm_app" + appWidgetId, openAlarmApp)
                    .apply();
            // The widget host adds a configured widget only when it gets RESULT_OK with the
            // matching EXTRA_APPWIDGET_ID.
            Intent intent1 = new Intent();
            intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_OK, intent1);
            ActivityUtils.onSettingsApplied(this);
            WidgetUtils.updateWidgets(this, appWidgetId);
            finish();
        }
    }
}
