/*
 * Adapts a Retrofit Callback to a GSApiCallback. A transport success counts only when the body's
 * ResponseStatus.Ack is "Success", or when the body is an UploadImageResponseModel. Otherwise the
 * first server error, if there is one, supplies the code and message. Transport failures go
 * straight to handleRetrofitError.
 */
package gs.business.model.api;

import gs.business.model.api.model.BaseResponseModel;
import gs.business.model.api.model.UploadImageResponseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GSRetrofitCallback<T> implements Callback<T> {
    private GSApiCallback<T> callback;

    public GSRetrofitCallback(GSApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public final void success(T model, Response response) {
        // 服务器执行成功并返回
        boolean bSuccess = false;
        if (model instanceof UploadImageResponseModel) { // 上传图片接口的Model不符合规范，另作处理
            bSuccess = true;
        } else {
            // T must be a BaseResponseModel or an UploadImageResponseModel, or this cast throws. A
            // null body casts without error, leaves bSuccess false and lands in the error branch.
            BaseResponseModel bRM = (BaseResponseModel) model;
            if (null != bRM && null != bRM.ResponseStatus
                    && bRM.ResponseStatus.Ack.equals("Success")) {
                bSuccess = true;
            }
        }
        if (bSuccess) {
            // 成功
            if (null != callback) {
                callback.dispatchSuccess(model);
            }
        } else {
            // 本地逻辑上的错误
            int errorCode = GSApiCallback.CODE_FAILURE;
            String errorDescription = "";
            if (null != model && null != ((BaseResponseModel) model).ResponseStatus
                    && ((BaseResponseModel) model).ResponseStatus.Errors.size() > 0) {
                errorDescription = ((BaseResponseModel) model).ResponseStatus.Errors.get(0).Message;
                try {
                    // An ErrorCode of "1001" gives 1001. A missing or non-numeric code leaves
                    // CODE_FAILURE (-1). With no errors at all, onError gets -1 and an empty
                    // message.
                    errorCode = Integer.parseInt(
                            ((BaseResponseModel) model).ResponseStatus.Errors.get(0).ErrorCode);
                } catch (Exception e) {
                }
            }
            if (null != callback) {
                callback.dispatchError(errorCode, errorDescription);
            }
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        // 服务器执行出错
        if (null != callback) {
            callback.handleRetrofitError(error);
        }
    }

}
