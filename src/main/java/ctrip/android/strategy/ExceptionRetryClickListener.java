/*
 * Retry handler for the exception view. It shows the main loading view again, then asks
 * mainPresenter to initialize, so loading restarts behind the spinner.
 */
package ctrip.android.strategy;

import android.view.View;

class ExceptionRetryClickListener implements View.OnClickListener {
    final GS_StategyMainFragment mainFragment;

    ExceptionRetryClickListener(GS_StategyMainFragment fragment) {
        super();
        mainFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        mainFragment.mainLoading.showLoadingView();
        mainFragment.mainPresenter.initialize();
    }
}
