/*
 * Handles a tap on a related-page row. A link within the district currently held by the strategy
 * bus opens through the detail activity by section id and title. A link to any other district goes
 * through the business bus with the district, page index and section id.
 */
package ctrip.android.strategy.detail;

import android.os.Bundle;
import android.view.View;

import ctrip.android.strategy.util.GSStrategyBus;

import gs.business.common.bus.BusinessBus;

class RelatedClickListener implements View.OnClickListener {
    final RelatedAdapter owner;
    final int districtId;
    final int sectionId;
    final String name;
    final int pageId;

    RelatedClickListener(RelatedAdapter relatedAdapter, int districtId, int sectionId, String name, int pageId) {
        this.owner = relatedAdapter;
        this.districtId = districtId;
        this.sectionId = sectionId;
        this.name = name;
        this.pageId = pageId;
    }

    @Override
    public void onClick(View v) {
        if (districtId == GSStrategyBus.getInstance().getDistrictId()) {
            // The title is used only on this branch.
            GSStrategyDetailActivity.goToFromRelatedLink(owner.activity, sectionId, name);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_DISTRICT_ID", districtId);
            bundle.putInt("KEY_INDEX", pageId);
            bundle.putInt("KEY_SECTION_ID", sectionId);
            BusinessBus.openPage(owner.activity, "GSApps/GSStrategyDeilListRelated", bundle);
        }

    }
}
