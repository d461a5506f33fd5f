/*
 * Delivers a response to onResponse. It runs through a handler on the thread that built the
 * listener when that thread had a Looper, or directly on the caller's thread otherwise.
 */
package gs.business.utils;

import android.os.Looper;
import android.os.Message;

public abstract class GSResponseListener {

    private GSHandler handler = null;

    public GSResponseListener() {
        if (Looper.myLooper() != null && this.handler == null) {
            this.handler = new ResponseHandler(this, this);
        }
    }

    protected abstract void onResponse(Object response);

    public void dispatchResponse(Object response) {
        if (handler == null) {
            onResponse(response);
        } else {
            Message m = new Message();
            m.obj = response;
            handler.sendMessage(m);
        }
    }
}
