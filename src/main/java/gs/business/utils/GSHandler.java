/*
 * A Handler that holds its target only weakly, so the target can be collected; getTarget then
 * returns null.
 */
package gs.business.utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class GSHandler extends Handler {

    private WeakReference<Object> reference;

    public GSHandler(Object o) {
        reference = new WeakReference<Object>(o);
    }

    public Object getTarget() {
        return reference.get();
    }
}
