/*
 * Dispatches the buttons of ToThirdAccountBindActivity by view id. The bind button opens
 * AccountBindActivity with no extras and no action logging, and the enter button calls
 * goToCtripHome.
 */
package ctrip.business.login.thirdLogin;

import android.content.Intent;
import android.view.View;

import ctrip.business.login.R;

class ToThirdBindClickListener implements View.OnClickListener {

	final ToThirdAccountBindActivity activity;

	ToThirdBindClickListener(ToThirdAccountBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.to_account_bind_button) {
			Intent bindIntent = new Intent(this.activity,
					AccountBindActivity.class);
			this.activity.startActivity(bindIntent);
		} else if (v.getId() == R.id.enter_ctrip_button) {
			this.activity.goToCtripHome();
		}
	}

}
