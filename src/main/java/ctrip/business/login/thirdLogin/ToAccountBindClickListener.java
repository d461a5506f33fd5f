/*
 * Routes the two buttons of ToAccountBindActivity by view id. The bind button logs an action code
 * and opens AccountBindActivity with the activity's openid as the "openid" extra. The enter button
 * logs a different code and calls goToCtripHome.
 */
package ctrip.business.login.thirdLogin;

import android.content.Intent;
import android.view.View;

import ctrip.business.login.R;
import ctrip.business.login.util.CtripLoginActionLogUtil;

class ToAccountBindClickListener implements View.OnClickListener {

	final ToAccountBindActivity activity;

	ToAccountBindClickListener(ToAccountBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.to_account_bind_button) {
			CtripLoginActionLogUtil.logCode(
					"sdk_widget_login_3rdBinding",
					"sdk_widget_login_3rdBinding_gotobingding");
			Intent bindIntent = new Intent(this.activity,
					AccountBindActivity.class);
			// mOpenId is null unless the user-info request has already succeeded.
			bindIntent.putExtra("openid", this.activity.mOpenId);
			this.activity.startActivity(bindIntent);
		} else if (v.getId() == R.id.enter_ctrip_button) {
			CtripLoginActionLogUtil.logCode(
					"sdk_widget_login_3rdBinding",
					"sdk_widget_login_3rdBinding_gotoLogin");
			this.activity.goToCtripHome();
		}
	}

}
