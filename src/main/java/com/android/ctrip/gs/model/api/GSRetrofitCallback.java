/*
 * Adapts Retrofit's Callback to GSApiCallback. Transport failures go to dispatchFailure. A body
 * that arrives is checked for a server Success acknowledgement and then routed to dispatchSuccess
 * or dispatchError. When the wrapped callback is null, every outcome does nothing.
 */
package com.android.ctrip.gs.model.api;

import com.android.ctrip.gs.model.api.model.BaseResponseModel;
import com.android.ctrip.gs.model.api.model.UploadImageResponseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GSRetrofitCallback<T> implements Callback<T> {
    private GSApiCallback<T> callback;

    public GSRetrofitCallback(GSApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public final void success(T result, Response rs) {
        // Upload-image responses skip the status check and count as success as soon as they
        // arrive.
        if (result instanceof UploadImageResponseModel) {
            if (callback != null) {
                callback.dispatchSuccess(result);
            }
        } else {
            // Any other T must be a BaseResponseModel, otherwise this cast throws
            // ClassCastException.
            BaseResponseModel model = (BaseResponseModel) result;

            if (model.ResponseStatus != null
                && model.ResponseStatus.Ack.equals("Success")) {
                if (callback != null) {
                    callback.dispatchSuccess(result);
                }
            } else {
                // These defaults, -1 and an empty message, are what reach dispatchError when
                // ResponseStatus is null or lists no errors.
                int errorCode = -1;
                String errorMessage = "";
                if (model.ResponseStatus != null
                    && model.ResponseStatus.Errors.size() > 0) {
                    errorMessage = model.ResponseStatus.Errors.get(0).Message;
                    // Only the first error is read. Example: ErrorCode "1005" gives 1005; a
                    // non-numeric or null code leaves -1, because parse exceptions are swallowed.
                    try {
                        errorCode = Integer.parseInt(model.ResponseStatus.Errors.get(0).ErrorCode);
                    } catch (Exception e) {
                    }
                }

                if (callback != null) {
                    callback.dispatchError(errorCode, errorMessage);
                }
            }
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        if (callback != null) {
            callback.dispatchFailure(error);
        }
    }
}
