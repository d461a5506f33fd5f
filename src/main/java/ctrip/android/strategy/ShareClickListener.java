/*
 * Opens the share dialog for the fragment's guide. The title is the district name plus 口袋攻略, with
 * the fragment's share text, image URL and link. Fast repeated taps are dropped.
 */
package ctrip.android.strategy;

import android.view.View;

import gs.business.utils.CheckDoubleClick;
import gs.business.utils.GSShareHelper;

class ShareClickListener implements View.OnClickListener {
    final GSStrategyContentsFragment fragment;

    ShareClickListener(GSStrategyContentsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (CheckDoubleClick.isDoubleClick()) {
            return;
        }
        GSShareHelper.showShareDialog(fragment.mActivity, fragment.mDistrictName + "口袋攻略",
                fragment.getShareContent(), fragment.mShareImageUrl, fragment.getShareURl());
    }
}
