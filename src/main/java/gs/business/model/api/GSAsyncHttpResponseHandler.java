package gs.business.model.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * An API callback for screens that handle only the answer: a failed call is told to the user in a
 * short toast.
 */
public abstract class GSAsyncHttpResponseHandler<T> extends GSApiCallback<T> {

    public GSAsyncHttpResponseHandler(Context context) {
        super(context);
    }

    @Override
    public abstract void onSuccess(T model);

    @Override
    protected void onError(int errorCode, String errorDescription) {
        if (context != null && notifyEnabled && !TextUtils.isEmpty(errorDescription)) {
            Toast.makeText(context, errorDescription, Toast.LENGTH_SHORT).show();
        }
    }
}
