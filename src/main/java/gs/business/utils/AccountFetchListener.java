/*
 * Picks, from a fetched user's linked accounts, the one matching the requested platform type and
 * passes it to the callback. Success is reported even when nothing matches, with a null account.
 */
package gs.business.utils;

import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.controller.listener.SocializeListeners;

import gs.business.common.GSICallBack;

/**
 * 账户获取侦听器
 */
final class AccountFetchListener implements SocializeListeners.FetchUserListener {


    final GSICallBack callback;
    final int platformType;

    AccountFetchListener(GSICallBack callback, int platformType) {
        this.callback = callback;

        this.platformType = platformType;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int i, SocializeUser socializeUser) {
        if (callback != null) {
            SnsAccount snsAccount = null;
            if (socializeUser.mAccounts != null) {
                //1: qq, 2: 微信, 3: 新浪；取最后一个匹配的账户
                for (SnsAccount account : socializeUser.mAccounts) {
                    // Matching is by substring of the platform name, and a later match overwrites
                    // an earlier one. With two "qq" accounts and platformType 1, the second is
                    // passed. A platformType outside 1 to 3 matches nothing.
                    if (account.getPlatform().contains("qq") && platformType==1 ||
                            account.getPlatform().contains("wx") && platformType==2 ||
                            account.getPlatform().contains("sina") && platformType==3) {
                        snsAccount = account;
                    }
                }
            }
            callback.onSuccess(snsAccount);
        }
    }
}
