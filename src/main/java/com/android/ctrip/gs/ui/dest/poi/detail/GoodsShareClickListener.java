/*
 * Opens the share dialog for a goods detail after recording a share click trace. The shared page
 * URL is built from the goods and district ids in the model captured when the detail loaded.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;
import gs.business.model.api.model.GetSpecialGoodsResponseModel;
import gs.business.utils.GSShareHelper;
import gs.business.view.widget.GSTitleView;

import java.util.Locale;

class GoodsShareClickListener implements GSTitleView.OnRightBtnClickListener {

    GoodsDetailApiCallback callback;
    GetSpecialGoodsResponseModel model;

    GoodsShareClickListener(GoodsDetailApiCallback callback, GetSpecialGoodsResponseModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onRightBtnClick(View rightBtn) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.GOODS, "分享", "", "");
        // Locale.US keeps the %d ids in ASCII digits whatever the device locale; GoodsId 12 and
        // DistrictId 3 fill the path as 12.html?districtId=3.
        String poiUrl = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/appshare/poi/speciality/%d.html?districtId=%d"), model.GoodsDetail.GoodsId, model.GoodsDetail.DistrictId);
        GSShareHelper.showShareDialog(callback.goodsDetailFragment.getActivity(),
                model.GoodsDetail.Name,
                GSShareHelper.buildGoodsShareContents(model.GoodsDetail.DistrictName, model.GoodsDetail.Name, poiUrl),
                model.GoodsDetail.GoodsCoverImageUrl,
                poiUrl);
    }
}
