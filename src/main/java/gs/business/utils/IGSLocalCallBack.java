/*
 * Outcome of a location lookup: a city model with its geo address on success, or a failure type.
 */
package gs.business.utils;

import ctrip.android.location.CTLocation;

import gs.business.model.GSHomeModel;

public interface IGSLocalCallBack {
    void onLocationSuccess(GSHomeModel cityModel, ctrip.android.location.GeoAddress address);

    void onLocationFailed(CTLocation.CTLocationFailType failType);
}
