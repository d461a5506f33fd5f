/*
 * Turns the end of a data request into a GSICallBack result, using the tokens fixed at
 * construction. A null array, an empty array or an empty first token is reported as a failure.
 * Otherwise the first token is delivered, joined with the "openid" entry from the result map when
 * that entry is present. The status code is not consulted.
 */
package gs.business.utils;

import android.text.TextUtils;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import gs.business.common.GSICallBack;

import java.util.Map;

/**
 * 校验访问令牌的UM数据监听器
 */
final class AccessTokenDataListener implements SocializeListeners.UMDataListener {
    final GSICallBack callback;
    final String[] tokens;

    AccessTokenDataListener(GSICallBack callback, String[] tokens) {
        this.callback = callback;

        this.tokens = tokens;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (callback != null) {
            //令牌为空则视为过期
            if (tokens==null || tokens.length==0 || GSStringHelper.isEmpty(tokens[0])) {
                callback.onFailure(new SocializeException("Token is out of time"));

            } else {
                //令牌有效，则传递令牌及openid
                String openId = "";
                if (info != null) {
                    openId = (String) info.get("openid");
                }
                if(TextUtils.isEmpty(openId)){
                    callback.onSuccess(tokens[0]);
                }else{
                    // Token "abc" with openid "123" is delivered as "abc;123"; with a null info
                    // map or an empty openid only "abc" is delivered.
                    callback.onSuccess(tokens[0]+";"+openId);
                }
            }
        }
    }
}
