/*
 * Opens the share dialog for the restaurant on the detail page after recording the trace. It
 * builds a share link from the restaurant id and passes the name, summary text, image and link.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;
import gs.business.model.api.model.GetRestaurantDetailResponseModel;
import gs.business.model.api.model.RestaurantViewModel;
import gs.business.utils.GSShareHelper;

class RestaurantShareClickListener  implements android.view.View.OnClickListener  {
    final RestaurantDetailCallback callback;
    final GetRestaurantDetailResponseModel model;
    RestaurantShareClickListener(RestaurantDetailCallback callback,GetRestaurantDetailResponseModel model) {
        this.callback = callback;
        this.model = model;
    }
    @Override
    public void onClick(View v) {

        GSTTDRuleUtil.setPoiDetailClickTaceStr(callback.detailFragment.poiType, "分享", "", "");
        RestaurantViewModel restaurant = model.RestaurantViewModel;
        // Built by plain concatenation, so id 789 gives the app-share base plus
        // restaurant/789.html. The same url goes into the summary text and is passed as the link.
        String url = GSH5Url.getFullUrl("/webapp/you/appshare/poi/") + "restaurant/" + restaurant.RestaurantId + ".html";
        GSShareHelper.showShareDialog(callback.detailFragment.getActivity(), restaurant.RestaurantName,
                GSShareHelper.buildRestaurantShareContents(restaurant.RestaurantName, restaurant.CommentScore, restaurant.Address, restaurant.AveragePrice, url),
                model.RestaurantViewModel.ImageUrl, url);
    }
}
