/*
 * Handles the server's answer when a located address could not be mapped to a city locally. On
 * success it builds a GSHomeModel from the response, stores it and the address in CacheBean, then
 * reports to the outer listener's IGSLocalCallBack. On error it reports a geo-address failure.
 */
package gs.business.utils;

import android.content.Context;

import ctrip.android.location.CTLocation;

import gs.business.common.CacheBean;
import gs.business.model.GSHomeModel;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetCurrentCityByLatlngResponseModel;

class GeoCityCallBack extends GSApiCallback<GetCurrentCityByLatlngResponseModel> {

    final ctrip.android.location.GeoAddress location;
    final LocalLocationCallBack outerCallBack;

    GeoCityCallBack(LocalLocationCallBack outer, Context context, ctrip.android.location.GeoAddress location) {
        super(context);
        this.outerCallBack = outer;
        this.location = location;
    }

    @Override
    protected void onSuccess(GetCurrentCityByLatlngResponseModel response) {

        GSHomeModel cityModel = new GSHomeModel();
        cityModel.setmDistrictId(response.DistrictId);
        cityModel.setmDistrictName(response.DistrictName);
        cityModel.setmDistrictEName("");
        cityModel.setThreeCode(response.DistrictThreeCode);
        // The in-China flag comes from the first city-path entry. With an empty path it falls back
        // to a known model with the same district id, and if none is found it defaults to true.
        if (response.CityPath.size() > 0) {
            cityModel.setmIsChina(response.CityPath.get(0).InChina);
        } else {
            if (CTLocatManager.findHomeModelById(response.DistrictId) != null) {
                cityModel.setmIsChina(CTLocatManager.findHomeModelById(response.DistrictId).ismIsChina());
            } else {
                cityModel.setmIsChina(true);
            }
        }

        // These are the same cache keys LocalLocationCallBack uses on its local path, so readers
        // find the result in one place whichever path produced it.
        CacheBean.putValue("cacheCityModel", "cacheCityModel", cityModel);
        CacheBean.putValue("cacheCityModel", "cacheAddress", location);

        if (outerCallBack.callBack != null) {
            outerCallBack.callBack.onLocationSuccess(cityModel, location);
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        if (outerCallBack.callBack != null) {
            outerCallBack.callBack.onLocationFailed(CTLocation.CTLocationFailType.CTLocationFailTypeGeoAddress);
        }
    }
}
