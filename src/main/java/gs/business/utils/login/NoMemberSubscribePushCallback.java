/*
 * Stores whether the no-member user has unread subscribed pushes as the sp_isshow_rpt preference.
 * It is true only when IsUnread equals 1, so 0 or 2 give false, and any API error also writes
 * false.
 */
package gs.business.utils.login;

import android.content.Context;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetUserSubscribePushResponseModel;

class NoMemberSubscribePushCallback extends GSApiCallback<GetUserSubscribePushResponseModel> {
    /**
     * Read only for its activity, which serves as the preferences context.
     */
    final LoginNoMemberListener outer;

    NoMemberSubscribePushCallback(LoginNoMemberListener activity, Context context) {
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
