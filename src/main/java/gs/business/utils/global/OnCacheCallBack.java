/*
 * Generic two-outcome callback; success and failure both deliver a value of type T.
 */
package gs.business.utils.global;

public interface OnCacheCallBack<T> {

    void onSuccess(T data);

    void onFailure(T error);

}
