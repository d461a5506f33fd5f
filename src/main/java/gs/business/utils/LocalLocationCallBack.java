/*
 * Turns a location fix into a city for an IGSLocalCallBack. A geo address is first mapped locally
 * through GSHomeModel; when that works, the model and address are cached and reported at once.
 * Otherwise a lat/lng lookup goes through GSApiManager and GeoCityCallBack finishes the same
 * steps. A null address or a location failure is reported as a geo-address failure.
 */
package gs.business.utils;

import ctrip.android.location.CTLocation;

import gs.business.common.CacheBean;
import gs.business.model.GSHomeModel;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetCurrentCityByLatlngRequestModel;

//直接得到城市名字地回调
final class LocalLocationCallBack extends ctrip.android.location.LocationListener {
    /**
     * May be null; each notification checks it first, so with a null callBack successful results
     * still reach CacheBean.
     */
    final IGSLocalCallBack callBack;

    LocalLocationCallBack(IGSLocalCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void onCoordinate(ctrip.android.location.Coordinate coordinate) {
        super.onCoordinate(coordinate);
    }

    @Override
    public void onGeoAddress(ctrip.android.location.GeoAddress geoAddress) {
        super.onGeoAddress(geoAddress);

        // Called before any branch, so setLocating(true) runs for null, local and remote outcomes
        // alike.
        CTLocatManager.setLocating(true);

        if (geoAddress == null) {
            if (callBack != null) {
                callBack.onLocationFailed(CTLocation.CTLocationFailType.CTLocationFailTypeGeoAddress);
            }
            return;
        }


        GSHomeModel cityModel = GSHomeModel.getHomeModelFromAddress(geoAddress);

        if (cityModel != null) {
            CacheBean.putValue("cacheCityModel", "cacheCityModel", cityModel);

            CacheBean.putValue("cacheCityModel", "cacheAddress", geoAddress);

            if (callBack != null) {
                callBack.onLocationSuccess(cityModel, geoAddress);
            }
            return;
        }

        if (cityModel == null) {
            //不存在时请求
            GetCurrentCityByLatlngRequestModel latlngRequestModel = new GetCurrentCityByLatlngRequestModel();
            latlngRequestModel.Lat = geoAddress.getLatitude();
            latlngRequestModel.Lng = geoAddress.getLongitude();
            // Nothing is reported from this method on this path; reporting is left to
            // GeoCityCallBack's onSuccess or onError.
            GSApiManager.getInstance().getCurrentCityByLatlng(latlngRequestModel, new GeoCityCallBack(this, GSContextHolder.context, geoAddress));
        }
    }

    @Override
    public void onFail(CTLocation.CTLocationFailType failType) {
        super.onFail(failType);
        CTLocatManager.setLocating(true);
        if (callBack != null) {
            // The received failType is not forwarded; listeners always get
            // CTLocationFailTypeGeoAddress.
            callBack.onLocationFailed(CTLocation.CTLocationFailType.CTLocationFailTypeGeoAddress);
        }
    }
}
