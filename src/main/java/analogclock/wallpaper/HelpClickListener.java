/*
 * Click handler that opens the WidgetHelp screen from the ActivityHelp it holds, using an explicit
 * intent with that activity as context.
 */
package analogclock.wallpaper;

import android.content.Intent;
import android.view.View;

import style_7.brandanalogclock_7.ActivityHelp;
import style_7.brandanalogclock_7.WidgetHelp;

public final class HelpClickListener implements View.OnClickListener {
    public final ActivityHelp host;

    public HelpClickListener(ActivityHelp activityHelp) {
        this.host = activityHelp;
    }

    @Override
    public void onClick(View view) {
        ActivityHelp activityHelp = this.host;
        activityHelp.startActivity(new Intent(activityHelp, WidgetHelp.class));
    }
}
