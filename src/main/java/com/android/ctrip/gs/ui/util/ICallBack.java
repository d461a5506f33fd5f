/*
 * Callback that delivers a result either alone or together with an extra value of a second type.
 */
package com.android.ctrip.gs.ui.util;

public interface ICallBack<T, V> {
    void onResult(T t);

    void onResultWithExtra(T t, V v);
}
