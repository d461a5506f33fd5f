/*
 * Turns a district list response into grouped rows in the fragment's recommend list. When the
 * fragment's queryType is "china_hot", it adds a header row marked "国内", then one group row
 * holding every returned district as a child, refreshes the adapter and calls loadAbroadDistricts.
 * Other query types hide the loading view and stop after the one group. Errors show the exception
 * view.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.content.Context;
import android.os.Build;

import com.android.ctrip.gs.ui.dest.home.model.GSRecommendModel;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetDistrictListForAppResponseModel;
import gs.business.model.api.model.Result_____;

class ChinaHotDistrictCallback extends
GSApiCallback<GetDistrictListForAppResponseModel> {
	final GSWorldFragment fragment;
	ChinaHotDistrictCallback(GSWorldFragment fragment,Context context){
		super(context);
		this.fragment = fragment;
	}
	 
	@Override
	protected void onSuccess(GetDistrictListForAppResponseModel response) {
		// For "china_hot" the loading view stays up here because another load starts at the end of
		// this method.
		if(!fragment.queryType.equals("china_hot")){
			fragment.loadLayout.hideLoadingView();
		}
		// An empty result shows the empty view and skips both the rows and the abroad load.
		if (response.Result.size() == 0) {
			fragment.loadLayout.showEmptyView();
		}else{
			GSRecommendModel recommendModel = null;
			if(fragment.queryType.equals("china_hot")){
				recommendModel = new GSRecommendModel();
				recommendModel.setMonth("国内");
				fragment.recommendList.add(recommendModel);
			}
			// The header model is already in the list, so the variable is reused for the group
			// that collects the districts as children.
			recommendModel = new GSRecommendModel();
			for (Result_____ result : response.Result) {
				GSRecommendModel recommendItemModel = new GSRecommendModel();
				recommendItemModel.setDistrictId(Long.valueOf(result.Id));
				recommendItemModel.setDistrictCnName(result.Name);
				recommendItemModel.setImageUrl(result.EName);
				// Only the first ImageSizeMap entry is read, and an empty map leaves the desc
				// unset.
				if(result.ImageSizeMap.size() != 0 )
				{
					recommendItemModel.setDistrictDesc(result.ImageSizeMap.get(0).ImageUrl);
				}
				recommendModel.getChildren().add(recommendItemModel);
			}
			fragment.recommendList.add(recommendModel);
			fragment.adapter.setModels(fragment.recommendList);
			// On Lollipop and newer the list jumps to row 0, placed 100 pixels below the top.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				fragment.listView.setSelectionFromTop(0, 100);
			}
			if(fragment.queryType.equals("china_hot")){
				fragment.loadAbroadDistricts();
			}
		}
	}

	@Override
	protected void onError(int errorCode, String errorMessage) {
		fragment.loadLayout.showExceptionView();
	}
	
};
