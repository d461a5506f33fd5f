package com.weibo.sdk.android;

import android.os.Bundle;

/**
 * Stand-in for the old Weibo SDK's sign-in listener (com.weibo.sdk.android, not served by any
 * registry).
 */
public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onError(WeiboDialogError e);

    void onCancel();

    void onWeiboException(WeiboException e);
}
