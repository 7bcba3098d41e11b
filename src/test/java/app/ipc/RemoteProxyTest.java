/*
 * Sends parcels through RemoteProxy to an in-process Binder. It checks that the reply comes back
 * to the caller and that an exception written by the remote side is thrown locally with its
 * message.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {
    @Test
    public void transactSendsDataAndReturnsReplyOrRemoteException() throws Exception {
        RemoteProxy proxy = new RemoteProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // A negative value makes the fake write an exception. Any other value returns code
                // * 100 + value, so code 3 with value 7 gives 307.
                int value = data.readInt();
                if (value < 0) {
                    reply.writeException(new IllegalStateException("refused"));
                } else {
                    reply.writeNoException();
                    reply.writeInt(code * 100 + value);
                }
                return true;
            }
        });
        Parcel data = Parcel.obtain();
        data.writeInt(7);
        Parcel reply = proxy.transact(data, 3);
        assertEquals(307, reply.readInt());
        // The data parcel is recycled on every path; the reply is the caller's.
        assertEquals(0, data.dataSize());
        // The reply belongs to the caller, so the test recycles it.
        reply.recycle();
        Parcel refused = Parcel.obtain();
        refused.writeInt(-1);
        // The same exception type is raised in the caller, carrying the remote message.
        assertEquals("refused", assertThrows(IllegalStateException.class, () -> proxy.transact(refused, 3)).getMessage());
        assertEquals(0, refused.dataSize());
    }
}
