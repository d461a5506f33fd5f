/*
 * Opens the page for a tapped point-of-interest tag. On click it writes the business id and name
 * into the bundle it was given and maps the business type to a KEY_TYPE value. It then picks one
 * of three pages through the business bus: the destination page for type 4, the H5 list page for
 * types 7 to 10 and 50, and the strategy page for every other type.
 */
package ctrip.android.strategy.detail;

import android.os.Bundle;
import android.view.View;

import ctrip.android.strategy.util.GSStrategyBus;

import gs.business.common.bus.BusinessBus;

class PoiClickListener implements View.OnClickListener {
    final StrategyDetailAdapter owner;
    /**
     * Supplied by the adapter, one per tag; each click writes into it again, so repeated taps
     * overwrite the same keys.
     */
    final Bundle bundle;
    final int businessId;
    final String name;
    final int businessType;
    final long poiId;

    PoiClickListener(StrategyDetailAdapter owner, Bundle bundle, int id, String name, int businessType, long poiId) {
        this.owner = owner;
        this.bundle = bundle;
        this.businessId = id;
        this.name = name;
        this.businessType = businessType;
        this.poiId = poiId;
    }

    @Override
    public void onClick(View v) {
        boolean isH5 = false;
        boolean isDest = false;
        bundle.putInt("KEY_BUSINESS_ID", businessId);
        bundle.putString("KEY_NAME", name);
        // Example: business type 2 puts KEY_TYPE 3 and leads to the strategy page; type 50 also
        // adds the POI id and the current district id before opening the H5 page.
        switch (businessType) {
            case 2:
                bundle.putInt("KEY_TYPE", 3);
                break;
            case 3:
                bundle.putInt("KEY_TYPE", 0);
                break;
            case 4:
                isDest = true;
                break;
            case 5:
                bundle.putInt("KEY_TYPE", 1);
                break;
            case 6:
                bundle.putInt("KEY_TYPE", 2);
                break;
            case 7:
                bundle.putInt("KEY_TYPE", 7);
                bundle.putLong("KEY_ID", poiId);
                isH5 = true;
                break;
            case 8:
                bundle.putInt("KEY_TYPE", 8);
                isH5 = true;
                break;
            case 9:
                bundle.putInt("KEY_TYPE", 9);
                isH5 = true;
                break;
            case 10:
                bundle.putInt("KEY_TYPE", 10);
                isH5 = true;
                break;
            case 50:
                bundle.putInt("KEY_TYPE", 50);
                bundle.putLong("KEY_ID", poiId);
                bundle.putInt("KEY_DISTRICT_ID", GSStrategyBus.getInstance().getDistrictId());
                isH5 = true;
                break;

            // An unlisted type leaves KEY_TYPE unset and still opens the strategy page.
            default:
                break;
        }
        if (isDest) {
            BusinessBus.openPage(owner.activity, "GSApps/GSDest", bundle);
        } else if (isH5) {
            BusinessBus.openPage(owner.activity, "GSApps/GSStrategyDeilListH5", bundle);
        } else {
            BusinessBus.openPage(owner.activity, "GSApps/GSStrategy", bundle);
        }

    }
}
