/*
 * Handles taps on the city select list, whose rows may be GSCityEntity or GSCityListModel objects.
 * For either type, selectType 1 logs a click event and opens DestinationActivity for the district.
 * Any other selectType returns the district id and city name to the caller as RESULT_OK and
 * finishes the activity. Rows of any other class are ignored.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.common.GSCommonUtil;
import gs.business.model.db.GSCityEntity;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final GSCitySelectFragment fragment;
	CityItemClickListener(GSCitySelectFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long arg3) {
		// The class test uses ==, so a subclass of either model does not match either branch.
		if (parent.getItemAtPosition(pos).getClass() == GSCityEntity.class) {
			GSCityEntity cityModel = (GSCityEntity) parent.getItemAtPosition(pos);
			if (fragment.selectType == 1) {
				GSCommonUtil.trackEventWithParams("Destination_Click",
						"目的地条目", "", "");
				DestinationActivity.start(fragment.getActivity(), cityModel.getDistrictId());
			}else {
				Intent intent = new Intent();
				// The cast stores the id as a long extra.
				intent.putExtra(
						"KEY_DISTRICT_ID",
						(long) cityModel.getDistrictId());
				intent.putExtra("KEY_CITY_NAME", cityModel.getCityName());
				fragment.getActivity().setResult(Activity.RESULT_OK,
						intent);
				fragment.getActivity().finish();
			}
		}else if (parent.getItemAtPosition(pos).getClass() == GSCityListModel.class) {
			GSCityListModel cityListModel = (GSCityListModel) parent.getItemAtPosition(pos);
			// A row whose district id is 0 does nothing when tapped.
			if(cityListModel.getDistrictId()==0){
				return;
			}
			if (fragment.selectType == 1) {
				GSCommonUtil.trackEventWithParams("Destination_Click",
						"目的地条目", "", "");
				// DestinationActivity.start takes an int here, so the id is narrowed with a cast.
				DestinationActivity.start(fragment.getActivity(), (int)cityListModel.getDistrictId());
			}else {
				Intent intent = new Intent();
				intent.putExtra(
						"KEY_DISTRICT_ID",
						cityListModel.getDistrictId());
				intent.putExtra("KEY_CITY_NAME", cityListModel.getName());
				fragment.getActivity().setResult(Activity.RESULT_OK,
						intent);
				fragment.getActivity().finish();
			}
		}
	}
};
