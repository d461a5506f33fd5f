/*
 * Callback for how a third-party authorisation page ended: onComplete receives the result Bundle,
 * the others report a dialog error, a Weibo SDK exception or a cancel.
 */
package ctrip.business.login.view.interfaces;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboException;

import ctrip.business.login.component.DialogError;

/**
 * Told how a third-party authorisation page ended.
 */
public interface ThirdDialogListener {

    void onComplete(Bundle values);

    void onError(DialogError error);

    void onWeiboException(WeiboException e);

    void onCancel();
}
