/*
 * Contract for starting a login on a given social platform, showing a progress dialog and
 * reporting to a callback typed with T and String.
 */
package com.android.ctrip.gs.ui.profile.base;

import com.android.ctrip.gs.model.api.model.LoginRequestModel;
import com.android.ctrip.gs.ui.util.GSICallBack;
import com.android.ctrip.gs.ui.widget.dialog.GSProcessDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface GSLoginInterface<T> {
	
	void login(SHARE_MEDIA platform,GSProcessDialog process,LoginRequestModel requestModel,GSICallBack<T, String> callback);

}
