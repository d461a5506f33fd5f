/*
 * Handles one page of the nearby-city API, sharing its request object with the caller so PageIndex
 * tracks paging. Page 1 creates a fresh adapter and shows the list; later pages append to it.
 * Success advances PageIndex, while an error leaves it unchanged, so the next call asks for the
 * same page.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.view.View;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.CityList;
import gs.business.model.api.model.GetNearCityListRequestModel;
import gs.business.model.api.model.GetNearCityListResponseModel;
import gs.business.utils.GSToastHelper;

import java.util.ArrayList;

class NearCityCallback extends GSApiCallback<GetNearCityListResponseModel> {

    final GSHomeMoreListFragment fragment;

    final GetNearCityListRequestModel request;

    NearCityCallback(GSHomeMoreListFragment fragment,Context context,GetNearCityListRequestModel request){
        super(context);
        this.fragment = fragment;
        this.request = request;
    }

    /**
     * 获取附近城市成功
     *
     * @param response
     */
    @Override
    protected void onSuccess(GetNearCityListResponseModel response) {

        if (response.CityList.size() > 0) {
            if (request.PageIndex == 1) {
                fragment.nearCityAdapter = new GSNearlyCityListAdapter(fragment.getActivity());
                fragment.pullListView.setAdapter(fragment.nearCityAdapter);
                fragment.pullListView.setVisibility(View.VISIBLE);
            }

            fragment.nearCityAdapter.addCities((ArrayList<CityList>) response.CityList);
            fragment.nearCityAdapter.notifyDataSetChanged();

            // Paging ends once the adapter holds at least TotalCount cities; e.g. 20 of 35 keeps
            // paging, 40 of 40 stops.
            if (fragment.nearCityAdapter.getCount() >= response.TotalCount) {
                fragment.pullListView.setNoMoreData();
            } else {
                fragment.pullListView.onRefreshComplete();
            }
        } else {
            // An empty first page means there are no nearby cities at all, while an empty later
            // page just ends paging.
            if (request.PageIndex == 1) {
                fragment.loadingLayout.showEmptyView();
            } else {
                fragment.pullListView.setNoMoreData();
            }
        }

        fragment.loadingLayout.hideLoadingView();
        // Runs after every success, including empty pages.
        request.PageIndex++;
    }

    @Override
    protected void onError(int code, String errorMsg) {
        if (request.PageIndex == 1) {
            fragment.loadingLayout.showNoDataView();
        } else {
            GSToastHelper.showToast("加载失败");
        }
    }
}
