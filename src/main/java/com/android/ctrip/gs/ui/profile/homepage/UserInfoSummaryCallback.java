/*
 * Finishes the home page's user info request. The loading view is hidden and, if a response came
 * back, MyHomePage.bindUserInfo fills the header; a failure shows the exception view instead.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.GetUserInfoSummaryResponseModel;

/**用户信息请求的回调*/
class UserInfoSummaryCallback extends Retrofit2Callback {
    final MyHomePage page;

    UserInfoSummaryCallback(MyHomePage page) {
        this.page = page;
    }

    @Override
    public void onSuccess(Object o) {
        GetUserInfoSummaryResponseModel response = (GetUserInfoSummaryResponseModel) o;
        showUserInfo(response);
    }


    public void showUserInfo(GetUserInfoSummaryResponseModel info) {
        page.loadingLayout.hideLoadingView();
        // A null body only hides the loading view and leaves the page as it was.
        if (info != null) {
            page.bindUserInfo(info);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        page.loadingLayout.showExceptionView();
    }
}
