/*
 * Two-method callback: a bare result, or a result with an extra value.
 */
package gs.business.utils;

public interface ICallBack<T, V> {
    void onResult(T object);

    void onResultWithExtra(T object, V extra);
}
