/*
 * Handles the reply to a client ID request. On success the returned ID is stored under the
 * "clientId" preference and then passed to the callback. On error the lookup is handed to
 * GSDeviceHelper.getClientId, using the same targetContext and callback.
 */
package gs.business.common;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.CreateClientIDResponseModel;
import gs.business.utils.ICallBack;

final class ClientIdCallback extends GSApiCallback<CreateClientIDResponseModel> {
    final Context targetContext;
    final ICallBack callBack;

    /**
     * The first context goes to the base callback. targetContext is used for preferences and for
     * the error fallback.
     */
    ClientIdCallback(Context context, Context targetContext, ICallBack iCallBack) {
        super(context);
        this.targetContext = targetContext;
        callBack = iCallBack;
    }

    @Override
    protected void onSuccess(CreateClientIDResponseModel model) {
        GSPreferencesHelper.getInstance(targetContext).putString("clientId", model.ClientID);
        // The same ClientID is passed as both the result and the extra.
        this.callBack.onResultWithExtra(model.ClientID, model.ClientID);
    }

    @Override
    protected void onError(int i, String str) {
        GSDeviceHelper.getClientId(targetContext, callBack);
    }
}
