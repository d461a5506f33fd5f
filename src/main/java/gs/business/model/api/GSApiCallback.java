/*
 * Base for typed API result handlers: a Retrofit adapter calls dispatchSuccess, dispatchError or
 * handleRetrofitError, and each of these feeds the subclass's onSuccess or onError. A success is
 * dropped when the context is null or is an Activity that is finishing, so a closed screen gets no
 * late result. Errors go through without that check.
 */
package gs.business.model.api;

import android.app.Activity;
import android.content.Context;

import retrofit.RetrofitError;

/**
 * 回调由GSRetrofitCallback调用dispatchSuccess()、dispatchError()等进行分发
 */
public abstract class GSApiCallback<T> {
    /**
     * Codes passed to onError by this package. Success is zero and the failure codes are negative,
     * but a server error can also pass its own parsed numeric code.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = -1;
    public static final int CODE_INVALID_DATA = -2;
    public static final int CODE_UNKNOWN_ERROR = -3;

    public boolean notifyEnabled;
    public Context context;

    public GSApiCallback(Context context) {
        this.context = context;
        notifyEnabled = true;
    }

    public GSApiCallback(Context context, boolean notifyEnabled) {
        this.context = context;
        this.notifyEnabled = notifyEnabled;
    }

    protected abstract void onSuccess(T model);
    protected abstract void onError(int errorCode, String errorDescription);

    public void dispatchSuccess(T model) {
        if(null != context) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }

            onSuccess(model);
        }
    }
    public void handleRetrofitError(RetrofitError error) {
        if (null != error) {
            String errorDescription = error.getMessage();
            onError(CODE_FAILURE, errorDescription); // 运行时的网络错误
        }
    }
    public void dispatchError(int errorCode, String errorDescription) {
        onError(errorCode, errorDescription); // 逻辑处理时的错误
    }
}
