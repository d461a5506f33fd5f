/*
 * Retry handler that reloads books for the fragment's current globalCategoryId. It passes false as
 * the second argument, as the tab listener does.
 */
package ctrip.android.strategy;

import android.view.View;

class CategoryRetryClickListener implements View.OnClickListener {
    final GS_StategyMainFragment mainFragment;

    CategoryRetryClickListener(GS_StategyMainFragment fragment) {
        super();
        mainFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        mainFragment.loadStrategyDataByCategoryId(mainFragment.globalCategoryId, false);
    }
}
