/*
 * Retries the home-city load by showing the loading view first and then issuing the request with a
 * CityLoadCallback, which later renders the city or shows the exception view.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
    final GSHomeFragment fragment;

    RetryLoadClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingLayout.showLoadingView();
        GSHomeController.loadHomeCity(fragment.getActivity(), new CityLoadCallback(this));
    }
}
