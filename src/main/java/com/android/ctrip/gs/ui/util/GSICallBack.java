package com.android.ctrip.gs.ui.util;

/**
 * Result callback of the old screens: a result on success, an error value otherwise.
 */
public interface GSICallBack<T, V> {
    void ExcuteOnSuccess(T result);

    void onError(V error);
}
