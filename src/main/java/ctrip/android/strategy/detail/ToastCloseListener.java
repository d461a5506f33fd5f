/*
 * Hides the one-time hint overlay when it is tapped; InitRunnable attaches it, and it reaches the
 * activity through that runnable.
 */
package ctrip.android.strategy.detail;

import android.view.View;

class ToastCloseListener implements View.OnClickListener {
   final InitRunnable initTask;

   ToastCloseListener(InitRunnable initTask) {
      this.initTask = initTask;
   }

   @Override
   public void onClick(View arg0) {
      this.initTask.mActivity.mToastLayout.setVisibility(View.GONE);
   }
}
