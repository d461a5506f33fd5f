/*
 * Records the member login's push-subscription reply in the sp_isshow_rpt preference. IsUnread of
 * exactly 1 stores true and any other value stores false. An error also stores false, so an
 * earlier true does not survive a failed request.
 */
package gs.business.utils.login;

import android.content.Context;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetUserSubscribePushResponseModel;

class SubscribePushCallback extends GSApiCallback<GetUserSubscribePushResponseModel> {
    final LoginSuccessListener outer;

    SubscribePushCallback(LoginSuccessListener activity, Context context) {
        super(context);
        this.outer = activity;
    }

    @Override
    protected void onSuccess(GetUserSubscribePushResponseModel data) {
        GSPreferencesHelper.getInstance(outer.activity).putBoolean("sp_isshow_rpt", data.IsUnread == 1);
    }

    @Override
    protected void onError(int code, String message) {
        GSPreferencesHelper.getInstance(outer.activity).putBoolean("sp_isshow_rpt", false);
    }
}
