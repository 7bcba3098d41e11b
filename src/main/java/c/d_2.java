package c;

import androidx.activity.ComponentActivity;
import androidx.activity.r_2;

import activityresult.ResultCallback;
import app.result.ResultContract;

/** Activity-result launcher returned by ComponentActivity.registerForActivityResult. */
public final class d_2 {
    public final ComponentActivity activity;
    public final int requestCode;
    public final ResultContract contract;
    public final ResultCallback callback;

    public d_2(ComponentActivity activity, int requestCode, ResultContract contract, ResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /** Launches the contract's intent for input. */
    public final void a(Object input) {
        this.activity.startActivityForResult(this.contract.createIntent(new r_2(this.activity), input), this.requestCode);
    }
}
