/*
 * Retry handler that shows the main loading view first, then calls mainPresenter.initialize() so
 * the reload happens behind the spinner.
 */
package ctrip.android.strategy;

import android.view.View;

class MainRetryClickListener implements View.OnClickListener {
    final GS_StategyMainFragment mainFragment;

    MainRetryClickListener(GS_StategyMainFragment fragment) {
        super();
        mainFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        mainFragment.mainLoading.showLoadingView();
        mainFragment.mainPresenter.initialize();
    }
}
