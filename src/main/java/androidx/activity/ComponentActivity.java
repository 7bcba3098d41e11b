package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import activityresult.ResultCallback;
import app.result.ResultContract;

/**
 * The project's own activity base: launchers registered here start their contract's intent for a
 * result and hand the parsed result to their callback.
 */
public class ComponentActivity extends Activity {
    public final ArrayList<c.ResultLauncher> launchers = new ArrayList<>();

    public final c.ResultLauncher registerForActivityResult(ResultContract contract, ResultCallback callback) {
        // Request codes 0xFF00 and up stay clear of the codes the screens use themselves.
        c.ResultLauncher launcher = new c.ResultLauncher(this, 0xFF00 + this.launchers.size(), contract, callback);
        this.launchers.add(launcher);
        return launcher;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (c.ResultLauncher launcher : this.launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.callback.onResult(launcher.contract.parseResult(data, resultCode));
            }
        }
    }
}
