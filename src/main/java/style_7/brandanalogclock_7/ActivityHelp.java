package style_7.brandanalogclock_7;

import android.app.Activity;
import android.os.Bundle;

import analogclock.wallpaper.HelpClickListener;

/** Help text; its button opens the widget instructions (WidgetHelp). */
public class ActivityHelp extends Activity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.help);
        findViewById(R.id.widget_help).setOnClickListener(new HelpClickListener(this));
    }
}
