package ctrip.android.strategy;

import android.text.TextUtils;
import android.view.View;

/**
 * Retry on the loading view: searches the last keyword again.
 */
class SearchClickListener implements View.OnClickListener {
    final GS_StrategySearchFragment fragment;

    SearchClickListener(GS_StrategySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(fragment.keyword)) {
            fragment.performSearch(fragment.keyword);
        }
    }
}
