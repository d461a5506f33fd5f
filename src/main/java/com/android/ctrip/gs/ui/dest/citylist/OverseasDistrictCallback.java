/*
 * Appends overseas districts to the fragment's recommend list: a header row marked "海外", then one
 * group row whose children are the returned districts. It then refreshes the adapter. Every
 * success hides the loading view first, and errors do nothing here.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.content.Context;

import com.android.ctrip.gs.ui.dest.home.model.GSRecommendModel;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetDistrictListForAppResponseModel;
import gs.business.model.api.model.Result_____;

class OverseasDistrictCallback extends GSApiCallback<GetDistrictListForAppResponseModel> {
	final GSWorldFragment fragment;
	OverseasDistrictCallback(GSWorldFragment fragment,Context context){
		super(context);
		this.fragment = fragment;
	}
	 
	@Override
	protected void onSuccess(GetDistrictListForAppResponseModel response) {
		fragment.loadLayout.hideLoadingView();
		// If the list is empty, nothing is added, so the overseas rows only ever follow rows that
		// are already there.
		if(fragment.recommendList.size() == 0){
			return;
		}
		GSRecommendModel recommendModel = new GSRecommendModel();
		recommendModel.setMonth("海外");
		fragment.recommendList.add(recommendModel);
		recommendModel = new GSRecommendModel();
		for (Result_____ result : response.Result) {
			GSRecommendModel recommendItemModel = new GSRecommendModel();
			recommendItemModel.setDistrictId(Long.valueOf(result.Id));
			recommendItemModel.setDistrictCnName(result.Name);
			recommendItemModel.setImageUrl(result.EName);
			// Only the first ImageSizeMap entry is read, and an empty map leaves the desc unset.
			if(result.ImageSizeMap.size() != 0 )
			{
				recommendItemModel.setDistrictDesc(result.ImageSizeMap.get(0).ImageUrl);
			}
			recommendModel.getChildren().add(recommendItemModel);
		}
		fragment.recommendList.add(recommendModel);
		fragment.adapter.setModels(fragment.recommendList);
	}

	@Override
	protected void onError(int errorCode, String errorMessage) {
		
	}
	
};
