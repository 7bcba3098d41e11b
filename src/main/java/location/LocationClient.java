/*
 * Wraps the binder from the base client in a Proxy labelled with DESCRIPTOR. Proxy forwards
 * transact and asBinder to a RemoteProxy built over that binder. Service and Connector are inner
 * objects that lead back to this client, and Connector.getService returns the base client's
 * service interface as a Proxy. Calls therefore go from service.connector to getService and then
 * to Proxy.transact.
 */
package location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.BaseGmsClient;

import app.ipc.RemoteProxy;

/** The location service client; calls go through service.connector to the bound proxy. */
public class LocationClient extends BaseGmsClient {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    public final Service service = new Service();

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        // This is the one place a service interface is created, and it always makes a Proxy, which
        // is what the cast in Connector.getService relies on.
        return new Proxy(binder, DESCRIPTOR);
    }

    public final class Service {
        public final Connector connector = new Connector();
    }

    public final class Connector {
        public final LocationClient client = LocationClient.this;

        public Proxy getService() {
            return (Proxy) client.getService();
        }
    }

    /** A RemoteProxy that also names its interface. */
    public static final class Proxy implements IInterface {
        public final String descriptor;
        private final RemoteProxy remote;

        public Proxy(IBinder binder, String descriptor) {
            this.remote = new RemoteProxy(binder);
            this.descriptor = descriptor;
        }

        /** As RemoteProxy.transact: data is recycled, the caller recycles the reply. */
        public Parcel transact(Parcel data, int code) throws RemoteException {
            return remote.transact(data, code);
        }

        @Override
        public IBinder asBinder() {
            return remote.asBinder();
        }
    }
}
