/*
 * Maps Retrofit's onResponse/onFailure pair to onSuccess/onFailure by checking both the HTTP
 * status and the ResponseStatus.Ack of a ResponseBean body, with transport errors reported as code
 * -100.
 */
package gs.business.retrofit2;

import android.util.Log;

import gs.business.retrofit2.models.base.ResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public abstract class Retrofit2Callback<T> implements retrofit2.Callback<T> {

    private static final String TAG = Retrofit2Callback.class.getSimpleName();


    public abstract void onSuccess(T responseData);
    public abstract void onFailure(int errorCode, String errorDesc);


    /**
     * T must be a ResponseBean type, because the body is cast to ResponseBean and any other type
     * throws ClassCastException here.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // A null body on a 2xx status or a null ResponseStatus only logs; neither onSuccess nor onFailure runs.
        ResponseBean bean = (ResponseBean) response.body();

        if (bean == null) {
            if (!response.isSuccessful())
                onFailure(response.code(), response.message());
            printFailureLog(response);

        } else if (bean.ResponseStatus == null) {
            printFailureLog(response);

        } else if (!response.isSuccessful() || !bean.ResponseStatus.Ack.equals("Success")) {
            onFailure(response.code(), response.message());
            printFailureLog(response);

        } else {
            onSuccess(response.body());
            Log.w(TAG, "HaHa... Alex catch the response boy: \n" + response.body().toString());

        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        //e.g.(java.net.SocketTimeoutException)
        t.printStackTrace();
        // -100 marks failures that never produced an HTTP status, such as a socket timeout or a
        // refused connection.
        onFailure(-100, t.getLocalizedMessage());
    }

    private void printFailureLog(Response<T> response) {
        if (response != null)
            Log.e(TAG, "HaHa... Alex catch the response error: \n" + response.code() + "|" + response.message());
    }
}
