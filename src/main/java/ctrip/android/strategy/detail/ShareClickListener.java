/*
 * Handles taps on the title bar's share button by calling the activity's doShare with false, which
 * opens the share dialog.
 */
package ctrip.android.strategy.detail;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
   final GSStrategyDetailActivity mActivity;

   ShareClickListener(GSStrategyDetailActivity activity) {
      this.mActivity = activity;
   }

   @Override
   public void onClick(View v) {
      this.mActivity.doShare(false);
   }
}
