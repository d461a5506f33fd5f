/*
 * Observer contract: update receives a pushed object, and finish returns a boolean.
 */
package gs.business.utils;

public interface GSObserver {
    boolean finish();
    void update(Object obj);
}
