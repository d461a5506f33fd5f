/*
 * Holds a single process-wide ICallBack slot inside a lazily created singleton, so one component
 * can set the callback and another can read or clear it later; access to the slot itself is not
 * synchronized.
 */
package gs.business.utils.callbackmanager;

import gs.business.utils.ICallBack;

public final class CallBackManager {
    private volatile static CallBackManager instance = null;

    public static CallBackManager getInstance() {
        // Double-checked locking: the volatile field lets threads on the unsynchronized fast path
        // see an instance that is fully constructed, and the second null check stops two threads
        // that both passed the first check from each creating an instance.
        if (instance == null) {
            synchronized (CallBackManager.class) {
                if (instance == null) {
                    instance = new CallBackManager();
                }
            }
        }
        return instance;
    }

    private ICallBack callBack = null;

    public void setCallBack(ICallBack cb) {
        this.callBack = cb;
    }

    public void clearCallBack() {
        if (callBack != null) {
            callBack = null;
        }
    }

    public ICallBack getCallBack() {
        return this.callBack;
    }

}
