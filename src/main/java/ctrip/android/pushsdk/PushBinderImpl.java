/*
 * Service-side implementation of PushInterface, reached through PushInterfaceStub.onTransact, that
 * writes each call into PushConfig's shared preferences using the owning PushService as the
 * Context.
 */
package ctrip.android.pushsdk;

import android.os.RemoteException;

class PushBinderImpl extends PushInterface.PushInterfaceStub {
    final PushService service;

    PushBinderImpl(PushService service) {
        this.service = service;
    }

    @Override
    public void setServer(String host, int port) throws RemoteException {
        // Host and port are saved by two separate commits, so a reader between them can see the
        // new host paired with the old port.
        PushConfig.setServerIp(service, host);
        PushConfig.setServerPort(service, port);
    }

    @Override
    public void setAcid(String acid) throws RemoteException {
        PushConfig.setAcid(service, acid);
    }

    @Override
    public void setLogEnabled(boolean enabled) throws RemoteException {
        PushConfig.setLogEnabled(service, enabled);
    }
}
