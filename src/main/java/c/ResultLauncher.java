/*
 * Binds an activity, request code, result contract and callback so that a later launch call can
 * start the contract's intent.
 */
package c;

import androidx.activity.ComponentActivity;

import activityresult.ResultCallback;
import app.result.ResultContract;

/** Activity-result launcher returned by ComponentActivity.registerForActivityResult. */
public final class ResultLauncher {
    public final ComponentActivity activity;
    public final int requestCode;
    public final ResultContract contract;
    public final ResultCallback callback;

    public ResultLauncher(ComponentActivity activity, int requestCode, ResultContract contract, ResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /** Launches the contract's intent for input. */
    public final void launch(Object input) {
        // The contract builds the intent from input, and the stored request code is sent with it,
        // so the activity's result for this launch comes back tagged with that code.
        this.activity.startActivityForResult(this.contract.createIntent(this.activity, input), this.requestCode);
    }
}
