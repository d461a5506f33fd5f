/*
 * Base activity that implements the login contract for LoginResponseModel results. Account logins
 * show the given progress dialog and call the login API directly. Other platforms first go through
 * social authorization, with the request, dialog, platform and callback handed to
 * GSShareLoginCallback. Subclasses build the request and then call login.
 */
package com.android.ctrip.gs.ui.profile.login;

import com.android.ctrip.gs.model.api.GSApiManager;
import com.android.ctrip.gs.model.api.model.LoginRequestModel;
import com.android.ctrip.gs.model.api.model.LoginResponseModel;
import gs.business.view.GSBaseActivity;
import com.android.ctrip.gs.ui.profile.base.GSLoginInterface;
import com.android.ctrip.gs.ui.util.GSICallBack;
import com.android.ctrip.gs.ui.util.GSShareHelper;
import com.android.ctrip.gs.ui.widget.dialog.GSProcessDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录页面
 */
public abstract class GSLoginBaseActivity extends GSBaseActivity implements GSLoginInterface<LoginResponseModel>{
	/**
	 * The dialog is shown here only on the GENERIC path; for social platforms it is passed to the
	 * share callback instead.
	 */
	@Override
	public void login(SHARE_MEDIA platform, GSProcessDialog process,
			LoginRequestModel requestModel, GSICallBack<LoginResponseModel, String> callback) {
		if(platform == SHARE_MEDIA.GENERIC){
			process.show(this, "generic-login");
			GSApiManager.getInstance().login(requestModel, new GSLoginApiCallback(this, GSLoginBaseActivity.this, callback));
		}else{
			GSShareHelper.authorize(this, platform, new GSShareLoginCallback(this, process, requestModel, platform, callback));
		}
	}
}
