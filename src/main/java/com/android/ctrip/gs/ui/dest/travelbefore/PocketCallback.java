/*
 * Routes clicks from the pocket guide view for one city, whose name, pinyin and id are fixed at
 * construction. Item clicks open the guide at the item's id, type and position, and position
 * clicks open a guide by the district id they pass. The more link tracks an event and opens the
 * city's summary H5 page. Every path passes cityName, or for the more link a page title, to the
 * screen it opens.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.travelbefore.models.PocketModel;
import com.android.ctrip.gs.ui.dest.travelbefore.views.GSPocketView;

import ctrip.android.strategy.StrategyLauncher;
import gs.business.common.GSCommonUtil;
import java.util.Locale;

class PocketCallback implements GSPocketView.PocketHelper {

    final DestinationActivity activity;
    final String cityName;
    final String cityPinyin;
    final long cityId;

    PocketCallback(final DestinationActivity activity, final String cityName, final String cityPinyin, final long cityId) {
        this.activity = activity;
        this.cityName = cityName;
        this.cityPinyin = cityPinyin;
        this.cityId = cityId;
    }

    @Override
    public void onItemClick(PocketModel model) {
        // A new launcher is made per click; the model supplies id, typeId and position, and the
        // literal 2 is passed through unchanged.
        StrategyLauncher launcher = new StrategyLauncher();
        launcher.openStrategyWithPosition(activity, model.id, model.typeId, model.position,
                2, cityName);
    }

    @Override
    public void onMoreClick() {
        GSCommonUtil.trackEventWithParams("Destination", "游玩指南", "", "");
        // The first path segment joins pinyin and id, and the file name repeats the id, e.g.
        // pinyin abc with id 7 yields the segments abc7 and 7.html. The tracking label is reused
        // as the page title.
        GSWebFragment.start(activity, DestinationActivity.toH5Url(String.format(Locale.US, "/webapp/you/summary/%s%d/%d.html ", cityPinyin, cityId, cityId)), "游玩指南");
    }

    @Override
    public void onPositionClick(int districtId) {
        // Uses the districtId handed in by the view, not the stored cityId.
        StrategyLauncher launcher = new StrategyLauncher();
        launcher.openStrategyById(activity, districtId, cityName);
    }
}
