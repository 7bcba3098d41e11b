/*
 * Checks which binder transaction BackgroundBinder uses for a last-location call. The choice
 * depends on the features listed in ConnectionInfo. A fake Binder encodes the transaction code and
 * any string argument it got into the provider name of the Location it returns. The test then
 * reads the result that the call stores into the task's completion.
 */
package app.evsanix.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;

import app.common.FeatureVersion;
import app.service.ConnectionInfo;

import location.LocationClient;
import tasks.TaskResultHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BackgroundBinderLastLocationTest {
    /** Runs the call against a service answering a Location named "code:tag", or none for the tag "none". */
    private static Location lastLocation(FeatureVersion[] features, String tag) throws Exception {
        ConnectionInfo info = new ConnectionInfo();
        info.features = features;
        LocationClient client = new LocationClient();
        client.onConnected(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(LocationClient.DESCRIPTOR);
                // Only transaction 80 carries a string after the interface token. Any other code
                // yields the provider suffix "null".
                String sent = code == 80 ? data.readString() : null;
                reply.writeNoException();
                // The leading int flags whether a Location follows, so the tag "none" produces an
                // empty answer.
                reply.writeInt("none".equals(sent) ? 0 : 1);
                if (!"none".equals(sent)) {
                    new Location(code + ":" + sent).writeToParcel(reply, 0);
                }
                return true;
            }
        }, info);
        TaskResultHolder task = new TaskResultHolder();
        new BackgroundBinder(0, new LastLocationCall(tag)).onSuccess(client, task);
        // The result is a private field, so it is read by reflection.
        return ReflectionHelpers.getField(task.completion, "result");
    }

    @Test
    public void asksWithTagOnlyWhenServiceListsLastLocationFeature() throws Exception {
        FeatureVersion other = new FeatureVersion("other", 1, -1L);
        // A feature named get_last_location_with_request selects transaction 80 and sends the tag,
        // whatever other features are listed.
        assertEquals("80:tg", lastLocation(new FeatureVersion[] {other, new FeatureVersion("get_last_location_with_request", 1, 5L)}, "tg").getProvider());
        // Without that feature, whether the list names other features or is null, transaction 7 is
        // used with no argument.
        assertEquals("7:null", lastLocation(new FeatureVersion[] {other}, "tg").getProvider());
        assertEquals("7:null", lastLocation(null, "tg").getProvider());
        // When the reply has no Location, the call completes with null.
        assertNull(lastLocation(new FeatureVersion[] {LocationFeatures.lastLocationFeature}, "none"));
    }
}
