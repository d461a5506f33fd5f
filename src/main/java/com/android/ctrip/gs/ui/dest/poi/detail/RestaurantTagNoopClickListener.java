/*
 * Supplies a restaurant tag view with a click handler that does nothing, so tapping it has no
 * effect.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

class RestaurantTagNoopClickListener implements View.OnClickListener{
    final GSPoiRestaurantTagGroupLoader loader;
    RestaurantTagNoopClickListener(GSPoiRestaurantTagGroupLoader loader) {
        this.loader = loader;
    }
    @Override
    public void onClick(View v) {
    }
}
