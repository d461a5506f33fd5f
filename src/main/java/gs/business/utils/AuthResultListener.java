/*
 * After third-party authorization completes, reads the stored access token for that platform
 * through OauthHelper and reports it to the callback. The openid from the result bundle is
 * appended when present, and an empty token is reported as a failure. Errors are forwarded as
 * failures, while start and cancel are ignored, so a cancelled authorization never reaches the
 * callback.
 */
package gs.business.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthHelper;

import gs.business.common.GSICallBack;

/**
 * 第三方授权侦听器
 */
final class AuthResultListener implements SocializeListeners.UMAuthListener {
    final GSICallBack callback;
    final Activity activity;

    AuthResultListener(GSICallBack callback, Activity activity) {
        this.callback = callback;

        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA shareMedia) {
        callback.onFailure(e);
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA shareMedia) {
        // The token is read from storage using the activity given at construction, not taken from
        // the bundle. The read happens before the callback null check, so it runs even when nobody
        // will receive the result.
        String[] tokens = OauthHelper.getAccessToken(activity, shareMedia);
        if (callback != null) {

            if (tokens==null || tokens.length==0 || GSStringHelper.isEmpty(tokens[0])) {
                callback.onFailure(new SocializeException("Verify third account failed"));

            } else {
                //令牌有效，则传递令牌及openid
                String openId = "";
                if (bundle != null) {
                    openId = bundle.getString("openid");
                }
                if(TextUtils.isEmpty(openId)){
                    callback.onSuccess(tokens[0]);
                }else{
                    // Token "abc" with bundle openid "123" becomes "abc;123"; a null bundle or an
                    // empty openid sends only "abc".
                    callback.onSuccess(tokens[0]+";"+openId);
                }
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {

    }
}
