// Stand-in for Play services' BaseGmsClient: a client bound to a remote service.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

import app.service.ConnectionInfo;

public abstract class BaseGmsClient {
    /** What the service reported on connecting (its features); null before that. */
    public ConnectionInfo connectionInfo;
    private IInterface service;

    /** Called once the service is bound. */
    public void onConnected(IBinder binder, ConnectionInfo info) {
        service = createServiceInterface(binder);
        connectionInfo = info;
    }

    public void checkConnected() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    public IInterface getService() {
        checkConnected();
        return service;
    }

    protected abstract IInterface createServiceInterface(IBinder binder);
}
