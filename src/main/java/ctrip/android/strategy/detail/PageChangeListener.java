/*
 * Keeps the detail activity in step with swipes: each selected page updates the index, page id,
 * title, the "n/total" counter and the read history.
 */
package ctrip.android.strategy.detail;

import android.support.v4.view.ViewPager;

import ctrip.android.strategy.model.entity.OnePageEntity;
import ctrip.android.strategy.util.GSStrategyBus;

class PageChangeListener implements ViewPager.OnPageChangeListener {
   final GSStrategyDetailActivity mActivity;

   PageChangeListener(GSStrategyDetailActivity activity) {
      this.mActivity = activity;
   }

   @Override
   public void onPageScrollStateChanged(int arg0) {
   }

   @Override
   public void onPageScrolled(int arg0, float arg1, int arg2) {
   }

   @Override
   public void onPageSelected(int position) {
      OnePageEntity onePageEntity = this.mActivity.mAllPages.get(position);
      // The index comes from the entity, not the pager position; an entity with index 4 in a list
      // of 10 shows "5/10".
      this.mActivity.mPositionPageIndex = onePageEntity.index;
      this.mActivity.mPageId = onePageEntity.onePageId;
      this.mActivity.mTitle = onePageEntity.title;
      this.mActivity.mTitleTv.setText(this.mActivity.mTitle);
      this.mActivity.mTitleDownTV.setText(String.format("%d/%d", new Object[]{Integer.valueOf(this.mActivity.mPositionPageIndex + 1), Integer.valueOf(this.mActivity.mAllPages.size())}));
      this.mActivity.saveToHistory(this.mActivity, onePageEntity.index, onePageEntity.title, GSStrategyBus.getInstance().getDistrictId());
   }
}
