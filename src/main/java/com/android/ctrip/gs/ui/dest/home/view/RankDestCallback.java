/*
 * Handles a page of ranked destinations for the fragment's image grid: it hides the footer loading
 * view, converts each RankDestInfo into a GSImageItemModel, appends the items to gridAdapter, and
 * records the server total in scrollPosition for the paging check.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.view.View;

import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetRankDestInfoByParentIdResponseModel;
import gs.business.model.api.model.RankDestInfo;
import gs.business.utils.GSStringHelper;

class RankDestCallback extends GSApiCallback<GetRankDestInfoByParentIdResponseModel> {

    final GSHomeMoreListFragment fragment;

    RankDestCallback(GSHomeMoreListFragment fragment,Context context){
        super(context);
        this.fragment = fragment;
    }

    /**
     * 查询目的地成功回调
     *
     * @param response
     */
    @Override
    protected void onSuccess(GetRankDestInfoByParentIdResponseModel response) {
        fragment.loadingView.setVisibility(View.GONE);
        if (response.RankDestInfo.size() > 0) {
            fragment.scrollPosition = (int) response.TotalCount;

            // imageItems is reused for each page; clearing it keeps the previous page from being
            // added to the adapter a second time.
            fragment.imageItems.clear();

            for (RankDestInfo destInfo : response.RankDestInfo) {
                GSImageItemModel imageItem = new GSImageItemModel();
                imageItem.setmDistrictId(destInfo.DistrictId);
                // Fields that GSStringHelper.isEmpty reports as empty are stored as empty strings.
                imageItem.setmDistricName(GSStringHelper.isEmpty(destInfo.Name) ? "" : destInfo.Name);
                imageItem.setmDistricDesc(GSStringHelper.isEmpty(destInfo.EName) ? "" : destInfo.EName);
                imageItem.setmImageUrl(GSStringHelper.isEmpty(destInfo.CoverImageUrl) ? "" : destInfo.CoverImageUrl);
                fragment.imageItems.add(imageItem);
            }
            fragment.gridAdapter.addAll(fragment.imageItems);
            fragment.gridAdapter.notifyDataSetChanged();
            fragment.gridView.setVisibility(View.VISIBLE);
            // The scroll listener is attached only after a non-empty page, so paging cannot start
            // before the grid has data.
            fragment.gridView.setOnScrollListener(fragment.scrollListener);
        }
        fragment.loadingLayout.hideLoadingView();
    }

    @Override
    protected void onError(int code, String errorMsg) {
        fragment.loadingView.setVisibility(View.GONE);
    }
}
