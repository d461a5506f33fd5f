/*
 * Binding callback that stores the bound service's PushInterface on PushSDK.remoteService, and
 * clears it on disconnect. A start requested before the binding completed is marked by
 * pendingStart and replayed once the connection arrives.
 */
package ctrip.android.pushsdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PushServiceConnection implements ServiceConnection {
    final PushSDK pushSdk;

    PushServiceConnection(PushSDK sdk) {
        pushSdk = sdk;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        PushLog.logInfo(PushLog.TAG_PUSH_SERVICE, "ServiceConnection -> onServiceConnected");
        pushSdk.remoteService = PushInterface.PushInterfaceStub.asInterface(service);
        // startPush runs here only when a start was requested before the service was available.
        if (pushSdk.pendingStart) {
            pushSdk.startPush();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        PushLog.logInfo(PushLog.TAG_PUSH_SERVICE, "ServiceConnection -> onServiceDisconnected");
        pushSdk.remoteService = null;
    }
}
