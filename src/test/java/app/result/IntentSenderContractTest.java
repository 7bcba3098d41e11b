/*
 * Checks the intent-sender contract in both directions. createIntent wraps an IntentSenderRequest
 * in an Intent that has a fixed action and carries that same request object as an extra.
 * parseResult packs the returned Intent and result code into an IntentSenderResult and keeps the
 * data Intent by reference.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.parcel.IntentSenderRequest;
import app.parcel.IntentSenderResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentSenderContractTest {
    @Test
    public void createsSenderRequestIntentAndParsesResult() {
        Context app = RuntimeEnvironment.getApplication();
        // The request needs a real IntentSender, so an immutable PendingIntent for an arbitrary
        // action is built on the test application; the other arguments are null and zero.
        IntentSenderRequest request = new IntentSenderRequest(
                PendingIntent.getActivity(app, 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE).getIntentSender(), null, 0, 0);
        IntentSenderContract contract = new IntentSenderContract();
        Intent intent = contract.createIntent(app, request);
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", intent.getAction());
        // assertSame requires the extra to be the very request that was passed in, not an equal
        // copy.
        assertSame(request, intent.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", IntentSenderRequest.class));
        Intent data = new Intent("done");
        // The cast fails with ClassCastException if parseResult returns anything but an
        // IntentSenderResult.
        IntentSenderResult result = (IntentSenderResult) contract.parseResult(data, Activity.RESULT_OK);
        assertSame(data, result.data);
        assertEquals(Activity.RESULT_OK, result.resultCode);
    }
}
