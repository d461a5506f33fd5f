/*
 * Expands the restaurant groupon list on tap. It hides the tapped view and appends a row for every
 * product after the preview count.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import gs.business.model.api.model.GrouponProductList;

class RestaurantGrouponExpandClickListener implements View.OnClickListener {

    final GSPoiRestaurantTagGroupLoader loader;
    RestaurantGrouponExpandClickListener(GSPoiRestaurantTagGroupLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        // Starts at groupPreviewCount. For example, 2 previews of 5 products add items 2 to 4, and
        // a count at or past the size adds nothing.
        for (int index = loader.groupPreviewCount; index < loader.detail.GrouponProductList.size(); ++ index) {
            GrouponProductList product = loader.detail.GrouponProductList.get(index);
            View groupView = loader.createGroupView(product);
            loader.groupList.addView(groupView);
        }
    }
}
