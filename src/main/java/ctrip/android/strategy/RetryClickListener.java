/*
 * Shows the loading view before calling doInitWithDownLoad, so the loading state is already
 * visible when the retry starts.
 */
package ctrip.android.strategy;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GSStrategyContentsFragment fragment;

    RetryClickListener(GSStrategyContentsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.mLoadingLayout.showLoadingView();
        fragment.doInitWithDownLoad();//重试加载。
    }
}
