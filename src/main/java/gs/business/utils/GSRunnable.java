/*
 * Runnable base holding a response listener; subclasses must supply one through the constructor.
 */
package gs.business.utils;

public abstract class GSRunnable implements Runnable {

    protected GSResponseListener listener;

    private GSRunnable() {
    }

    public GSRunnable(GSResponseListener listener) {
        this.listener = listener;
    }

}
