package remote;

import android.os.RemoteException;

import com.google.android.gms.common.internal.BaseGmsClient;

/** A call run on a connected client; it completes the task given as callback. */
public interface RemoteCall {
    void onSuccess(BaseGmsClient client, Object callback) throws RemoteException;
}
