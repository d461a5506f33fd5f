/*
 * Opens the shopping POI detail for a tapped store row in the goods detail list, recording a store
 * click trace first.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.poi.GSTTDModel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

    GoodsDetailApiCallback callback;

    ShopItemClickListener(GoodsDetailApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows take the first positions, so a negative position after subtracting the
        // header count means a header was tapped and is ignored; with one header, position 0 is
        // skipped.
        if (position - callback.goodsDetailFragment.listView.getHeaderViewsCount() >= 0) {
            GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.GOODS, "推荐商店", "", "");
            GSTTDModel model = (GSTTDModel) parent.getItemAtPosition(position);
            //打开Shop详情
            GSPOIDetailFragment.openPoiDetail(callback.goodsDetailFragment.getActivity(), GSTTDPoiType.SHOPPING.poiType, model.modelName, model.modelId);
        }
    }
}
