/*
 * Finishes setting up the detail activity after onCreate. It shows the hint overlay once per
 * stored preference, copies the intent extras into the activity's fields and decides which
 * title-bar buttons appear. It then calls processInit to fill the pager. It depends on the title
 * bar already being bound, which onCreate's post ensures.
 */
package ctrip.android.strategy.detail;

import android.os.Bundle;
import android.view.View;

import gs.business.common.GSPreferencesHelper;

class InitRunnable implements Runnable {
   final GSStrategyDetailActivity mActivity;

   InitRunnable(GSStrategyDetailActivity activity) {
      this.mActivity = activity;
   }

   @Override
   public void run() {
      GSPreferencesHelper gsPreferencesHelper = GSPreferencesHelper.getInstance(this.mActivity);
      // The flag is written before the overlay is shown, so the overlay appears on the first run
      // only, even if the screen is left early.
      if(!gsPreferencesHelper.getBoolean("GS_STRATEGY_TOAST_HAD_SHOW", false)) {
         gsPreferencesHelper.putBoolean("GS_STRATEGY_TOAST_HAD_SHOW", true);
         this.mActivity.mToastLayout.setVisibility(View.VISIBLE);
      }

      this.mActivity.mToastLayout.setOnClickListener(new ToastCloseListener(this));
      if(this.mActivity.getIntent() != null) {
         Bundle bundle = this.mActivity.getIntent().getExtras();
         if(bundle != null) {
            // These literal keys must match the private constants the activity writes in
            // processJump; a negative index becomes 0.
            this.mActivity.mPositionPageIndex = bundle.getInt("KEY_INDEX");
            if(this.mActivity.mPositionPageIndex < 0) {
               this.mActivity.mPositionPageIndex = 0;
            }

            this.mActivity.mSectionId = bundle.getInt("KEY_SECTION_ID", -1);
            this.mActivity.mTitle = bundle.getString("KEY_TITLE");
            this.mActivity.mIsFromRelatedLink = bundle.getBoolean("KEY_IS_FROM_RELATED_LINK", false);
            this.mActivity.mIsHideMuLuBtn = bundle.getBoolean("KEY_IS_HIDE_MULU_BTN", false);
            this.mActivity.mOnePageChildPosition = bundle.getInt("KEY_PAGE_CHILD_POSITION", -1);
            this.mActivity.mHotSearchWordList = bundle.getStringArrayList("KEY_SEARCH_WORD_LIST");
            // If any of the three views is null, the visibility step is skipped but processInit
            // still runs.
            if(this.mActivity.mBtnMuLu != null && this.mActivity.mBtnShare != null && this.mActivity.mSpaceView != null) {
               this.mActivity.mBtnMuLu.setVisibility(View.VISIBLE);
               this.mActivity.mBtnShare.setVisibility(View.VISIBLE);
               this.mActivity.mSpaceView.setVisibility(View.VISIBLE);
               // With the contents button hidden, the button and spacer become GONE. The share
               // button becomes INVISIBLE for related links, keeping its space, and stays VISIBLE
               // otherwise.
               if(this.mActivity.mIsHideMuLuBtn) {
                  this.mActivity.mBtnMuLu.setVisibility(View.GONE);
                  this.mActivity.mSpaceView.setVisibility(View.GONE);
                  if(this.mActivity.mIsFromRelatedLink) {
                     this.mActivity.mBtnShare.setVisibility(View.INVISIBLE);
                  } else {
                     this.mActivity.mBtnShare.setVisibility(View.VISIBLE);
                  }
               } else {
                  this.mActivity.mBtnMuLu.setVisibility(View.VISIBLE);
                  this.mActivity.mBtnShare.setVisibility(View.VISIBLE);
                  this.mActivity.mSpaceView.setVisibility(View.VISIBLE);
                  // The contents click handler is attached only in this branch, when the hide flag
                  // is false.
                  this.mActivity.mBtnMuLu.setOnClickListener(new ContentsClickListener(this));
               }
            }

            this.mActivity.processInit();
         }
      } else {
         // With no intent, the loading view is replaced by the no-data view.
         this.mActivity.mLoadingLayout.showNoDataView();
      }

   }
}
