/*
 * Receives the nickname result posted by the user-info request in ToAccountBindActivity, closes
 * the progress dialog tagged "login_tag" and either shows the nickname in the title or reports a
 * load error. A non-null result is written to default preferences before it is checked, so a
 * non-empty value lets a later launch skip the request. An empty nickname shows a toast and closes
 * the activity, while a null result only shows the toast and leaves the page open.
 */
package ctrip.business.login.thirdLogin;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import ctrip.business.login.R;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.view.fragment.helper.CtripFragmentExchangeController;

class NickNameHandler extends Handler {

	final ToAccountBindActivity activity;

	NickNameHandler(ToAccountBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		CtripFragmentExchangeController.removeFragment(
				activity.getSupportFragmentManager(),
				"login_tag");
		// msg.obj is null when the request failed, the response was empty or the body was not
		// valid JSON.
		if (msg.obj != null) {
			Log.d("tag", "nickName:"
					+ msg.obj.toString());
				activity.mSharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(activity);
				SharedPreferences.Editor editor = activity.mSharedPreferences.edit();
				editor.putString("weixin_nick_name",
							msg.obj.toString());
				editor.apply();
			if (!TextUtils.isEmpty(msg.obj.toString())) {
				activity.mNickNameTitle.setText(String.format(
						activity.getString(R.string.nick_name_titel),
						msg.obj.toString()));
			} else {
				CommonUtil.showToast(activity.getString(R.string.net_load_error));
				activity.finish();
			}
		} else {
			CommonUtil.showToast(activity.getString(R.string.net_load_error));
		}
	}

}
