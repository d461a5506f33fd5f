/*
 * Receives the result of the home-city load started by RetryLoadClickListener and hands it back to
 * that listener's fragment: a success object is rendered as the home page, and a failure switches
 * the loading layout to its exception view.
 */
package com.android.ctrip.gs.ui.dest.home;

import com.android.ctrip.gs.ui.dest.home.model.GSHomeCityModel;

import gs.business.common.GSICallBack;

class CityLoadCallback implements GSICallBack {
    final RetryLoadClickListener owner;

    CityLoadCallback(RetryLoadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Object obj) {
        // The failure payload is cast to String, but showError does not display it.
        showError((String) obj);
    }

    @Override
    public void onSuccess(Object obj) {
        showCity((GSHomeCityModel) obj);
    }

    public void showCity(GSHomeCityModel model) {
        owner.fragment.renderHome(model);
    }

    public void showError(String msg) {
        owner.fragment.loadingLayout.showExceptionView();
    }
}
