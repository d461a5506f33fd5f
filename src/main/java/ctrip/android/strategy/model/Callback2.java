/*
 * Generic two-outcome callback: success carries two values, failure carries one.
 */
package ctrip.android.strategy.model;

public interface Callback2<T, V> {
	void onSuccess(T t, V v);
	void onFailure(T t);
}
