/*
 * Handles a tap on a navigation sheet item by looking up the map model at that position in the
 * shared GSNavigationUtil and passing the stored destination to the matching navigateBy method.
 * The destination fields are fixed at construction and reused on every click. The coordinates are
 * read from the util's extras bundle at click time, so they reflect whatever the bundle holds when
 * the user taps.
 */
package com.android.ctrip.gs.ui.util;

import gs.business.view.widget.dialog.GSAlertDialog;

class NavigationSheetListener implements
        GSAlertDialog.OnSheetItemClickListner {
    final String destCity;
    final String destName;
    final String destAddress;
    final String destExtra;
    final GSNavigationUtil navigationUtil;

    NavigationSheetListener(GSNavigationUtil navigationUtil, String destName, String destAddress, String destCity, String destExtra) {
        this.navigationUtil = navigationUtil;
        this.destName = destName;
        this.destAddress = destAddress;
        this.destCity = destCity;
        this.destExtra = destExtra;
    }

    @Override
    public void onItemClick(int position) {
        // Positions at or past the end of mapModels fall through with no action.
        if (position < navigationUtil.mapModels.size()) {
            GSNavigationUtil.MapModel model = navigationUtil.mapModels.get(position);
            if (model.getType().equals("baidu")) {
                // Without a non-empty extras bundle there are no coordinates to pass, so the click
                // is dropped.
                if (navigationUtil.extras == null || navigationUtil.extras.size() <= 0) {
                    return;
                }
                navigationUtil.navigateByBaidu(this.destName, this.destAddress, this.destCity, navigationUtil.extras.getString("mGeoLongStr"), navigationUtil.extras.getString("mGeoLatStr"), this.destExtra);
            } else if (model.getType().equals("google")) {
                if (navigationUtil.extras == null || navigationUtil.extras.size() <= 0) {
                    return;
                }
                // This branch reads the keys with the _google suffix, while the "baidu" and
                // "autonavi" branches share mGeoLongStr and mGeoLatStr.
                navigationUtil.navigateByGoogle(this.destName, this.destAddress, this.destCity, navigationUtil.extras.getString("mGeoLongStr_google"), navigationUtil.extras.getString("mGeoLatStr_google"), this.destExtra);
            } else if (model.getType().equals("autonavi") && navigationUtil.extras != null && navigationUtil.extras.size() > 0) {
                navigationUtil.navigateByAutonavi(this.destName, this.destAddress, this.destCity, navigationUtil.extras.getString("mGeoLongStr"), navigationUtil.extras.getString("mGeoLatStr"), this.destExtra);
            }
        }
    }
}
