/*
 * Base for contracts that build a launch Intent from an input and turn a returned Intent and
 * result code into an output.
 */
package app.result;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultContract {
    public abstract Intent createIntent(Context context, Object input);

    public void requireContext(Context context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public abstract Object parseResult(Intent intent, int resultCode);
}
