/*
 * Opens the detail screen at the entry the reader last visited for the current district. The
 * district id comes from the shared GSStrategyBus singleton, and the stored reading history is
 * looked up through the adapter's activity.
 */
package ctrip.android.strategy;

import android.view.View;

import ctrip.android.strategy.detail.GSStrategyDetailActivity;
import ctrip.android.strategy.util.CommonCheckUtil;
import ctrip.android.strategy.util.GSStrategyBus;
import ctrip.android.strategy.util.ReadHistory;

class ContentsDetailClickListener implements View.OnClickListener {
    final GSStrategyContentsAdapter adapter;

    ContentsDetailClickListener(GSStrategyContentsAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        // Nothing happens when isAnyInvalid returns true (the activity is gone).
        if (CommonCheckUtil.isAnyInvalid(adapter.mActivity)) {
            return;
        }
        // The history lookup uses the bus's district id, not any value held by the adapter.
        ReadHistory.ReadHistoryItem item = ReadHistory.findHistoryById(adapter.mActivity,
                GSStrategyBus.getInstance().getDistrictId());
        GSStrategyDetailActivity.goToFromContents(adapter.mActivity, item.type, -1, item.title);
    }
}
