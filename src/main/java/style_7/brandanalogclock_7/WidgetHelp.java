package style_7.brandanalogclock_7;

import android.app.Activity;
import android.os.Bundle;

/** How to add the home-screen widget by hand. */
public class WidgetHelp extends Activity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.widget_help);
    }
}
