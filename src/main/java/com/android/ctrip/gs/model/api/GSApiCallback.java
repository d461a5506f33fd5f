/*
 * Base for typed API result handlers: the dispatch methods turn raw outcomes into calls to the
 * abstract onSuccess or onError that subclasses implement. Success is delivered only while the
 * held context is still usable, but every failure path reaches onError whatever the context is.
 */
package com.android.ctrip.gs.model.api;

import android.app.Activity;
import android.content.Context;

import java.net.SocketTimeoutException;

import retrofit.RetrofitError;

public abstract class GSApiCallback<T> {
    /**
     * Codes handed to onError; inside this class only CODE_FAILURE and CODE_TIMEOUT are chosen,
     * and any other code arrives unchanged through dispatchError.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = -1;
    public static final int CODE_CANCELLED = -2;
    public static final int CODE_TIMEOUT = -3;

    public Context context;
    public boolean showErrorToast;

    public GSApiCallback(Context context) {
        this.context = context;
        this.showErrorToast = true;
    }

    public GSApiCallback(Context context, boolean showErrorToast) {
        this.context = context;
        this.showErrorToast = showErrorToast;
    }

    /**
     * Delivers only when a context is set, and for an Activity only while isFinishing is false, so
     * handlers never run against a closing screen; with a null context the result is silently
     * dropped.
     */
    public void dispatchSuccess(T result) {
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    onSuccess(result);
                }
            } else {
                onSuccess(result);
            }
        }
    }

    public void dispatchFailure(RetrofitError error) {
        if (showErrorToast) {
        }
        // Example: a RetrofitError caused by a SocketTimeoutException gives CODE_TIMEOUT (-3); a
        // null error or any other cause gives CODE_FAILURE (-1).
        int code = error != null && error.getCause() instanceof SocketTimeoutException ? CODE_TIMEOUT : CODE_FAILURE;
        // A null error or null message becomes an empty string, so onError never receives a null
        // message from this path.
        String message = error != null && error.getMessage() != null ? error.getMessage() : "";
        onError(code, message);
    }

    public void dispatchError(int code, String errorMessage) {
        onError(code, errorMessage);
    }

    /**
     * Plain messages are always reported as CODE_FAILURE.
     */
    public void dispatchMessage(String message) {
        onError(CODE_FAILURE, message);
    }

    protected abstract void onError(int code, String message);

    protected abstract void onSuccess(T result);
}
