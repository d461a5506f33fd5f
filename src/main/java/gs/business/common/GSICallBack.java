package gs.business.common;

/**
 * Result of an operation that ends once: onSuccess with the result, or onFailure with the reason.
 */
public interface GSICallBack<T, V> {
    void onSuccess(T result);

    void onFailure(V error);
}
