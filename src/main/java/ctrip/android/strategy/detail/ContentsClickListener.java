/*
 * Opens the contents list when the contents button is tapped. Every argument comes from the
 * GSStrategyBus singleton, except the fixed 0 and the FROM_LIST category. The activity is reached
 * through the InitRunnable that attached this listener.
 */
package ctrip.android.strategy.detail;

import android.view.View;

import ctrip.android.strategy.GSStrategyContentsFragment;
import ctrip.android.strategy.util.GSStrategyBus;

class ContentsClickListener implements View.OnClickListener {
   final InitRunnable initTask;

   ContentsClickListener(InitRunnable initTask) {
      this.initTask = initTask;
   }

   @Override
   public void onClick(View v) {
      // The InitRunnable attaches this listener only when the contents button is not hidden.
      GSStrategyContentsFragment.goTo(this.initTask.mActivity, GSStrategyBus.getInstance().getJsonUrl(), GSStrategyBus.getInstance().getDistrictName(), GSStrategyBus.getInstance().getDistrictId(), 0, GSStrategyBus.getInstance().getShareImageUrl(), GSStrategyBus.StrategyType.FROM_LIST.category, GSStrategyBus.getInstance().getWikiSize(), GSStrategyBus.getInstance().getDistrictEName(), GSStrategyBus.getInstance().getDistrictDetailName());
   }
}
