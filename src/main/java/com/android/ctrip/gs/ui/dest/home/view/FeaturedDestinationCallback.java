/*
 * Turns the featured-destination response into a month-grouped list for the fragment's pinned list
 * view, then scrolls to the current month. Missing or empty data shows the empty view and an error
 * shows the exception view; on success the fragment's recommendAdapter is replaced.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.util.SparseArray;

import com.android.ctrip.gs.ui.dest.home.model.GSRecommendModel;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.FeaturedDestinationList;
import gs.business.model.api.model.GetFeaturedDestinationListResponseModel;

import java.util.ArrayList;
import java.util.Calendar;

class FeaturedDestinationCallback extends GSApiCallback<GetFeaturedDestinationListResponseModel>{

    final GSHomeMoreListFragment fragment;
    FeaturedDestinationCallback(GSHomeMoreListFragment fragment,Context context){
        super(context);
        this.fragment = fragment;
    }

    /**
     * 成功获取精选目的地
     *
     * @param response
     */
    @Override
    protected void onSuccess(GetFeaturedDestinationListResponseModel response) {
        ArrayList<GSRecommendModel> recommendModels = new ArrayList<>();
        // A null response, a null list and zero entries all stop here, before any adapter is set.
        if (response == null || response.FeaturedDestinationList == null || response.FeaturedDestinationList.size() == 0) {
            fragment.loadingLayout.showEmptyView();
            return;
        }
        //所有数据按月分组
        SparseArray<ArrayList<GSRecommendModel>> allModels = new SparseArray<>();
        for (FeaturedDestinationList dest : response.FeaturedDestinationList) {
            int month = (int) dest.Month;
            // SparseArray keeps its keys sorted, so the groups come out in month order whatever
            // order the response uses.
            if (allModels.get(month) == null) {
                allModels.append(month, new ArrayList<GSRecommendModel>());
            }
            // Each child's label uses the same format as its group title, e.g. month 3 gives "3月,"
            // followed by getMonthName(3).
            allModels.get(month).add(new GSRecommendModel(dest.Month + "月," + fragment.getMonthName(month),
                    dest.IsChina == 1, dest.DestinationId, dest.Destination, "",
                    dest.Url, dest.Recommended));
        }

        //绑定adapter
        for (int i = 0; i < allModels.size(); i++) {
            int year = allModels.keyAt(i);
            String group_name = year + "月," + fragment.getMonthName(year);
            // Each month adds two rows, a header-only model and then a model holding that month's
            // children, so group i's children row sits at index 2i+1.
            recommendModels.add(new GSRecommendModel(group_name));
            GSRecommendModel model = new GSRecommendModel(group_name);
            model.setChildren(allModels.valueAt(i));
            recommendModels.add(model);
        }
        fragment.recommendAdapter = new GSRecommendListAdatper(recommendModels, fragment.getActivity(), null);
        fragment.pinnedListView.setAdapter(fragment.recommendAdapter);
        fragment.loadingLayout.hideLoadingView();
        //默认选中当前月
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Calendar.MONTH counts from 0; in March month is 3 and position is 5, which is March's
        // children row only when January and February both have entries.
        int position = month * 2 - 1;
        fragment.pinnedListView.setSelectionFromTop(position, 100);
    }

    @Override
    protected void onError(int code, String errorMsg) {
        fragment.loadingLayout.showExceptionView();
    }
}
