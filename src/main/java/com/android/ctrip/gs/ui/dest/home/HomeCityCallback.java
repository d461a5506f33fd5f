/*
 * Turns a successful city-main response into a GSHomeCityModel. The district id, names and home
 * type are copied from GSHomeController.currentModel, so that static model must be set before the
 * response arrives. The sale, district and journal lists are then each mapped item by item into
 * product, image and list-item models. Success and error alike end by setting
 * GSHomeController.shouldReload.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;

import com.android.ctrip.gs.ui.dest.home.model.GSHomeCityModel;
import com.android.ctrip.gs.ui.dest.home.model.GSHomeProductModel;
import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.home.model.GSListItemModel;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.DistrictList;
import gs.business.model.api.model.GetHomeCityMainForNewAppResponseModel;
import gs.business.model.api.model.JournalList;
import gs.business.model.api.model.SaleList;

import java.util.ArrayList;

final class HomeCityCallback extends GSApiCallback<GetHomeCityMainForNewAppResponseModel> {
	HomeCityCallback(Context context){
		super(context);
	}

	@Override
	protected void onSuccess(GetHomeCityMainForNewAppResponseModel result) {
		GSHomeCityModel model = new GSHomeCityModel();
		model.setmDistrictId(GSHomeController.currentModel.mDistrictId);
		model.setmDistrictName(GSHomeController.currentModel.mDistrictName);
		model.setmDistrictEName(GSHomeController.currentModel.mDistrictEName);
		model.setmHomeType(GSHomeController.currentModel.mHomeType);
		ArrayList<GSHomeProductModel> productList = new ArrayList<GSHomeProductModel>();
		// Each of the three response lists is iterated without a null check, so a null list throws
		// before the model is finished.
		for (SaleList vSale : result.SaleList) {
			GSHomeProductModel pModel = new GSHomeProductModel();
			pModel.setId(vSale.ResourceId);
			pModel.setTitle(vSale.Title);
			pModel.setProductType(vSale.TypeName);
			pModel.setImgUrl(vSale.ImgUrl);
			pModel.setDiscount(vSale.SaleDesc);
			// Math.round gives the nearest whole value, which is then cast to int and turned into
			// text: a price of 199.5 becomes 200 and then "200".
			pModel.setPrice(String.valueOf((int)Math.round(vSale.RmbPrice)));
			productList.add(pModel);
		}
		model.setSlaeList(productList);
		ArrayList<GSImageItemModel> destinationList = new ArrayList<GSImageItemModel>();
		for (DistrictList vDestination : result.DistrictList) {
			GSImageItemModel pModel = new GSImageItemModel();
			pModel.setmTargetName(vDestination.Name);
			pModel.setmImageUrl(vDestination.ImgUrl);
			pModel.setmDistrictId(vDestination.Id);
			destinationList.add(pModel);
		}
		model.setDestinationsForMonth(destinationList);
		ArrayList<GSListItemModel> travelList = new ArrayList<GSListItemModel>();
		for (JournalList vTravels : result.JournalList) {
			GSListItemModel listItemModel = new GSListItemModel();
			listItemModel.setmTitleName(vTravels.Title);
			listItemModel.setmAuthor("作者:" + vTravels.AuthorName);
			listItemModel.setmImageUrl(vTravels.CoverImg);
			listItemModel.setmScore("目的地:" + vTravels.AuthorName);
			listItemModel.setResouceId(vTravels.JournalId);
			// JournalType is narrowed to int for the list item.
			listItemModel.setType((int)vTravels.JournalType);
			travelList.add(listItemModel);
		}
		model.setTravelsForWeek(travelList);
        // The flag is set only after all three lists are mapped, so an exception inside a loop
        // leaves it as it was.
        GSHomeController.shouldReload = true;
	}

	@Override
	protected void onError(int status, String description) {
        // Errors set the same flag, so it ends up true after either outcome.
        GSHomeController.shouldReload = true;
	}
	
}
