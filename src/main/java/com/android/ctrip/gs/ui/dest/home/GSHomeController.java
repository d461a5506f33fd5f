/*
 * Chooses and requests the home page data for a district, keeping its state in static fields
 * shared across calls. initialize must run first: it stores the context that resolveHomeType later
 * uses to read the saved last local and long-live city ids, then either loads the last local city
 * at once or waits on a location request. loadHome looks up the district's model through
 * CTLocatManager, resolves whether the user is at home or travelling, and sends the matching API
 * request. Every request clears shouldReload, the flag GSHomeFragment checks before it renders or
 * fetches data.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;
import android.util.Log;

import com.android.ctrip.gs.ui.dest.home.model.GSHomeCityModel;

import gs.business.common.GSICallBack;
import gs.business.common.GSPreferencesHelper;
import gs.business.model.GSHomeModel;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetDistrictHomePageInfoInTravelRequestModel;
import gs.business.model.api.model.GetHomeCityMainForNewAppRequestModel;
import gs.business.utils.CTLocatManager;

public class GSHomeController {

    /**
     * Last result of resolveHomeType; loadHome switches on it right after resolving, so it matches
     * the type stored on currentModel.
     */
    static GSHomeModel.HomeType homeType;
    static Long lastLocalCityId;
    /**
     * 0 means no long-live city is saved; initialize and resolveHomeType both overwrite it from
     * preferences.
     */
    static Long longLiveCityId = 0l;
    GSHomeModel homeModel;
    Long cityId;
    /**
     * Model found for the district last passed to loadHome; null when CTLocatManager has none for
     * that id.
     */
    static GSHomeModel currentModel;
    /**
     * True until the first request; GSHomeFragment.onCreateView only renders or fetches while it
     * is true, so each request path sets it to false before calling the API.
     */
    public static boolean shouldReload = true;
    /**
     * Assigned only in initialize; resolveHomeType reads preferences through it, so that method
     * relies on initialize having run.
     */
    private static Context appContext;


    public GSHomeModel.HomeType getHomeType() {
        return homeType;
    }

    public GSHomeModel getHomeModel() {
        return homeModel;
    }

    /**
     * Used by loadHome for the LONGLIVE type; the response goes to a HomeCityCallback built on the
     * caller's context.
     */
    static void requestCityMain(Context context, GetHomeCityMainForNewAppRequestModel model, boolean needLocationCache) {
        shouldReload = false;
        GSApiManager
                .getInstance()
                .getHomeCityMain(model, new HomeCityCallback(context));
    }

    /**
     * Used by loadHome for the INTRAVELING type; the response goes to a TravelCityCallback built
     * on the caller's context.
     */
    static void requestDistrictHome(Context context, GetDistrictHomePageInfoInTravelRequestModel model, boolean needLocationCache) {
        shouldReload = false;
        GSApiManager
                .getInstance()
                .getDistrictHomePageInfoInTravel(model, new TravelCityCallback(context));
    }

    /**
     * Both branches store the context before any preference read or load, since resolveHomeType
     * needs it.
     */
    public static void initialize(Context context) {
        GSHomeController.shouldReload = false;
        lastLocalCityId = GSPreferencesHelper.getInstance(context).getLong("sp_local_home_last_city", 0l);

        longLiveCityId = GSPreferencesHelper.getInstance(context).getLong("sp_long_live_city", 0l);

        // With both ids saved, the last local city is loaded at once and the location is refreshed
        // with no callback; otherwise nothing is loaded here and the location result goes to
        // HomeLocateCallback.
        if (longLiveCityId != 0l && lastLocalCityId != 0l) {
            appContext = context;
            loadHome(context, lastLocalCityId, false);
            CTLocatManager.requestLocation(null);
        } else {
            appContext = context;
            CTLocatManager.requestLocation(new HomeLocateCallback(context));
        }
    }

    /**
     * Resolves the type before the null check, so homeType and the cached ids are updated even
     * when no model exists for cityId.
     */
    public static void loadHome(Context context, long cityId, boolean needLocationCache) {
        Log.i("loadModel", cityId+"");
        currentModel = CTLocatManager.findHomeModelById(cityId);
        Log.i("loadModel", currentModel==null?"null":"not");
        GSHomeModel.HomeType resolvedType = resolveHomeType(cityId);
        // The callbacks read the district from currentModel, so without one nothing is requested.
        if (currentModel == null) {
            return;
        }
        currentModel.mHomeType = resolvedType;
        // homeType was just set by resolveHomeType, so it equals resolvedType; any other type
        // sends no request.
        switch (homeType) {
            case INTRAVELING: {
                GetDistrictHomePageInfoInTravelRequestModel model = new GetDistrictHomePageInfoInTravelRequestModel();

                model.DistrictId = cityId;
                // Only the travelling request carries the current coordinates from CTLocatManager.
                model.Glat = CTLocatManager.getLatitude();
                model.Glon = CTLocatManager.getLongitude();

                requestDistrictHome(context, model, needLocationCache);
            }

            break;
            case LONGLIVE: {
                GetHomeCityMainForNewAppRequestModel model = new GetHomeCityMainForNewAppRequestModel();

                model.DistrictId = cityId;

                requestCityMain(context, model, needLocationCache);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Fetches the home city data without a district id and passes it to the caller's callback
     * through HomeDataCallback.
     */
    public static void loadHomeCity(Context context, GSICallBack<GSHomeCityModel, String> callback) {
        shouldReload = false;
        GSApiManager
                .getInstance()
                .getMainForNewApp(new HomeDataCallback(context, callback));
    }

    public static void locate() {
        CTLocatManager.requestLocation(new NoopLocateCallback());
    }

    /**
     * Starts a location request, then refetches the home data through HomeCallback.
     */
    public static void refreshHome(Context context) {
        locate();
        shouldReload = false;
        GSApiManager
                .getInstance()
                .getMainForNewApp(new HomeCallback(context));

    }

    /**
     * Example: long-live 2, last local 2, cityId 5 gives INTRAVELING; long-live 2, last local 5,
     * cityId 2 gives LONGLIVE; long-live 0 gives LONGLIVE for any cityId.
     */
    public static GSHomeModel.HomeType resolveHomeType(Long cityId) {
        lastLocalCityId = GSPreferencesHelper.getInstance(appContext).getLong("sp_local_home_last_city", 0l);

        longLiveCityId = GSPreferencesHelper.getInstance(appContext).getLong("sp_long_live_city", 0l);

        if (longLiveCityId == 0l) {
            homeType = GSHomeModel.HomeType.LONGLIVE;
        } else {
            // Default from the saved ids alone: at home when the last local city is the long-live
            // city.
            if (longLiveCityId.equals(lastLocalCityId)) {
                homeType = GSHomeModel.HomeType.LONGLIVE;
            } else {
                homeType = GSHomeModel.HomeType.INTRAVELING;
            }

            // When the requested district differs from the last local one, the requested district
            // decides instead; a null last local id counts as different from any non-null cityId.
            if (lastLocalCityId == null ? cityId != null : !lastLocalCityId.equals(cityId)) {
                if (longLiveCityId.equals(cityId)) {
                    homeType = GSHomeModel.HomeType.LONGLIVE;
                } else {
                    homeType = GSHomeModel.HomeType.INTRAVELING;
                }
            }
        }

        return homeType;
    }
}
