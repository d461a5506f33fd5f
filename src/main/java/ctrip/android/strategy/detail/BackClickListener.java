/*
 * Closes the detail screen when the title bar's back button is tapped, by finishing the activity
 * it was given.
 */
package ctrip.android.strategy.detail;

import android.view.View;

class BackClickListener implements View.OnClickListener {
   final GSStrategyDetailActivity mActivity;

   BackClickListener(GSStrategyDetailActivity activity) {
      this.mActivity = activity;
   }

   @Override
   public void onClick(View v) {
      this.mActivity.finish();
   }
}
