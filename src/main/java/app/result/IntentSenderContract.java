/*
 * Turns an IntentSenderRequest into a launch Intent that carries the request as an extra. It wraps
 * the returned Intent and result code in an IntentSenderResult.
 */
package app.result;

import android.content.Context;
import android.content.Intent;

import app.parcel.IntentSenderRequest;
import app.parcel.IntentSenderResult;

import kotlin.jvm.internal.Intrinsics;

public final class IntentSenderContract extends ResultContract {
    @Override
    public final Intent createIntent(Context context, Object input) {
        // The cast runs before the context check, so a wrong input type throws ClassCastException
        // even when context is null.
        IntentSenderRequest request = (IntentSenderRequest) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_INTENT_SEN…NT_SENDER_REQUEST, input)");
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // Intent and result code go to the result object without being read here.
        return new IntentSenderResult(intent, resultCode);
    }
}
