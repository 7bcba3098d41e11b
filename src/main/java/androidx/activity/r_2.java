package androidx.activity;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context that result contracts build their intents with (ResultContract.createIntent).
 */
public class r_2 extends ContextWrapper {
    public r_2(Context base) {
        super(base);
    }
}
