/*
 * Handler used by GSResponseListener. It passes each message's obj to onResponse of the target
 * object, which that class sets to the listener itself; a null target is only logged.
 */
package gs.business.utils;

import android.os.Message;
import android.util.Log;

class ResponseHandler extends GSHandler {

    final GSResponseListener listener;

    ResponseHandler(GSResponseListener listener, Object response) {
        super(response);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        GSResponseListener responseListener = (GSResponseListener) getTarget();
        if (responseListener != null)
            responseListener.onResponse(msg.obj);
        else
            Log.e("MResponseListener", "responseListener is null");
    }
}
