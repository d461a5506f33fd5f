package ctrip.android.strategy;

import android.view.View;

import ctrip.android.strategy.util.CommonCheckUtil;

class SearchClickListener2 implements View.OnClickListener {
    final GSStrategyContentsFragment fragment;

    SearchClickListener2(GSStrategyContentsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the strategy search screen from the fragment's activity. This is skipped when
     * isAnyInvalid reports true (the activity is gone).
     */
    public void onClick(View v) {
        if (CommonCheckUtil.isAnyInvalid(fragment.mActivity)) {
            return;
        }
        GSStrategySearchFragment.start(fragment.mActivity);
    }
}
