/*
 * Callback carrying no data; implementers get a single onDone call.
 */
package gs.business.utils;

public interface IOneCallBack {
    void onDone();
}
