/*
 * Adapts untyped GSICallBack results to the home fragment. Success data is cast to GSHomeCityModel
 * and rendered, while failure data is cast to String.
 */
package com.android.ctrip.gs.ui.dest.home;

import com.android.ctrip.gs.ui.dest.home.model.GSHomeCityModel;

import gs.business.common.GSICallBack;

class HomeFragmentCallback implements GSICallBack {
    private final GSHomeFragment fragment;

    HomeFragmentCallback(GSHomeFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public void onFailure(Object error) {
        showError((String) error);
    }

    @Override
    public void onSuccess(Object data) {
        showCity((GSHomeCityModel) data);
    }

    public void showCity(GSHomeCityModel data) {
        fragment.renderHome(data);
    }

    public void showError(String error) {
        // The error text is not displayed; only the loading layout's generic exception view
        // appears.
        fragment.loadingLayout.showExceptionView();
    }
}
