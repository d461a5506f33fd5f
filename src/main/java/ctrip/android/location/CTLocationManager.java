/*
 * Coordinates location requests. Each start call takes one of three paths: an internal mock
 * coordinate, a cached geo address, or a normal locate. The work it needs is wrapped in a
 * ClientTeam that runs the items in order. Teams stay in a shared list until ManagerTeamListener
 * removes them on finish, and that same listener writes results back into this manager's geo
 * address, city model and last coordinate fields. Cache entries carry a timestamp and count as
 * absent once older than their window: two minutes for the geo address, thirty minutes for the
 * city model. Setting a mock coordinate clears both caches, so earlier real results are not
 * returned afterwards.
 */
package ctrip.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.LinkedList;

import ctrip.android.location.CTLocation.CTLocationFailType;
import ctrip.android.location.CTLocationClientWork.WorkItem;

public class CTLocationManager {

    /**
     * Floor for requested timeouts: a 2000 ms request is raised to 5000 ms in
     * startLocatingWithOptions.
     */
    public static final int MIN_TIMEOUT = 5000;
    public static final int DEFAULT_TIMEOUT = 15000;

    /**
     * Geo address cache window used by getCachedGeoAddress, getCachedCityName and
     * getLastCoordinate; 120000 ms is two minutes.
     */
    private static final long CACHE_VALID_MILLIS = 120000L;
    /**
     * City model cache window, 30 * 60 * 1000 = 1800000 ms (thirty minutes), checked by
     * getCachedCtripCity.
     */
    private static final long CITY_CACHE_MILLIS = 30L * 60L * 1000L;
    /**
     * Passed as the useCache argument by the startLocating overloads that take a timeout.
     */
    private static final boolean CACHE_ENABLED = true;
    /**
     * Passed as useCache by the no-argument startLocating, so that overload never reads the cached
     * address.
     */
    private static final boolean FORCE_NETWORK = false;
    /**
     * Derived from the cached geo address in setGeoAddressCache and reset to UNKNOWN whenever that
     * cache is cleared.
     */
    private CTCountryType countryType = CTCountryType.UNKNOWN;
    private Context context;
    /**
     * Milliseconds when geoAddressCache was set; 0 after clearing, which checkOverdue treats as
     * long expired.
     */
    private long geoCacheTime;
    private long cityCacheTime;
    /**
     * Written by ManagerTeamListener on every team coordinate; getLastCoordinate falls back to it
     * when the geo cache is expired or empty.
     */
    Coordinate lastCoordinate;
    private String environment;
    private String requestHead;
    private GeoAddress geoAddressCache;
    private CityModel cityModelCache;
    /**
     * Running teams: added by the start paths before they start, removed in
     * ManagerTeamListener.onTeamFinish.
     */
    LinkedList<ClientTeam> teams;
    /**
     * When non-null and location is enabled, every request goes to startInternalMockLocating,
     * ahead of the cache check.
     */
    private Coordinate mockCoordinate;
    /**
     * When true, startNormalLocating replays the system's last known GPS fix as a mock instead of
     * doing a normal locate.
     */
    private boolean sysMockEnabled;
    private static CTLocationManager instance = null;
    /**
     * One listener shared by all teams; it forwards their results into this manager's caches and
     * removes finished teams.
     */
    private ClientTeam.TeamListener teamCallback = new ManagerTeamListener(this);

    private CTLocationManager(Context context) {
        // Keeps the application context so the singleton does not hold on to the caller's context.
        this.context = context.getApplicationContext();
        teams = new LinkedList<>();
    }

    /**
     * Package-level accessor used by CityRequest; returns null until getInstance(Context) has been
     * called.
     */
    static CTLocationManager getInstance() {
        return instance;
    }

    /**
     * Double-checked creation: the lock is taken only while instance is null. The first caller's
     * context is kept, and contexts passed later are ignored.
     */
    public static CTLocationManager getInstance(Context context) {
        if (null == instance) {
            synchronized (LocationManager.class) {
                if (null == instance) {
                    instance = new CTLocationManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Releases every team and clears the singleton, so the next getInstance(Context) builds a new
     * manager; teams is null afterwards.
     */
    private void destroy() {
        LogUtil2.log("CTLocationManager destory clientCnt:" + teams.size());
        for (ClientTeam item : teams) {
            item.releaseTeam();
        }
        teams.clear();
        teams = null;
        instance = null;
    }

    /**
     * env selects the city endpoint in getCityUrl, and requestHead is sent as the "head" field of
     * city requests.
     */
    public void setEnvironment(String env, String requestHead) {
        this.environment = env;
        this.requestHead = requestHead;
    }

    /**
     * Only an exact, case-sensitive "UAT" selects the gateway endpoint; any other value, including
     * null, gets the default endpoint.
     */
    String getCityUrl() {
        if ("UAT".equals(environment)) {
            return "https://gateway.uat.example/restapi/soa2/10398/LBSLocateCity.json";
        }
        return "https://api.example/restapi/soa2/10398/json/LBSLocateCity";
    }

    String getRequestHead() {
        return this.requestHead;
    }

    /**
     * Default timeout, no cache read (FORCE_NETWORK is false), city model requested, no listener.
     */
    public Object startLocating() {
        return startLocatingWithOptions(DEFAULT_TIMEOUT, FORCE_NETWORK, null, true);
    }

    public Object startLocating(LocationListener listener) {
        return this.startLocating(DEFAULT_TIMEOUT, listener);
    }

    public Object startLocating(int timeoutInMillis, LocationListener locationListener) {
        return startLocatingWithOptions(timeoutInMillis, CACHE_ENABLED, locationListener, false);
    }

    public Object startLocating(int timeoutInMillis, LocationListener locationListener, boolean needCtripCity) {
        return startLocatingWithOptions(timeoutInMillis, CACHE_ENABLED, locationListener, needCtripCity);
    }

    /**
     * Checks run in order: location disabled fails at once and returns null; a mock coordinate
     * bypasses the cache; a fresh cached geo address is delivered directly; otherwise a normal
     * locate starts. The returned object is the handle for cancelLocating and may be null when no
     * team was started.
     */
    public Object startLocatingWithOptions(int timeoutInMillis, boolean useCache, LocationListener listener, boolean needCtripCity) {
        LogUtil2.log("CTLocationManager startLocating timeout:" + timeoutInMillis
                + " canUseCache:" + useCache + " needCityModel:" + needCtripCity
                + " cacheTime:" + this.geoCacheTime);

        // o_location_version
        LogUtil2.logEvent("o_location_version", LocationUtil.getVersion());

        // o_location_request
        LogUtil2.logEvent("o_location_request", null);

        // Values below 5000 ms become 5000; larger values are kept as given.
        if (timeoutInMillis < MIN_TIMEOUT) {
            timeoutInMillis = MIN_TIMEOUT;
        }

        // Fails synchronously through onFail with NotEnabled; no team is created.
        if (!LocationUtil.isLocationEnabled(this.context)) {
            if (null != listener) {
                listener.onFail(CTLocationFailType.CTLocationFailTypeNotEnabled);
            }
            return null;
        } else if (null != this.mockCoordinate) {
            return this.startInternalMockLocating(listener, timeoutInMillis, needCtripCity);
        } else {
            // Reached only without a mock coordinate, and only when the caller allows the cache
            // and a cached address exists.
            if (useCache) {
                GeoAddress cachedAddress = LocationUtil.getCachedGeoAddress();
                if (null != cachedAddress) {
                    return this.startWithCachedGeoAddress(listener, timeoutInMillis, cachedAddress, needCtripCity);
                }
            }

            return this.startNormalLocating(listener, timeoutInMillis, useCache, needCtripCity);
        }
    }

    /**
     * Builds the work list: one location item, then a city item if needCtripCity. Because the team
     * runs items in order, the city step runs after the locate and reads the cached geo address at
     * that point.
     */
    private Object startNormalLocating(LocationListener listener, int timeoutInMillis, boolean useCache, boolean needCtripCity) {
        LogUtil2.log("CTLocationManager startLocatingNormal timeout:" + timeoutInMillis
                + " canUseCache:" + useCache + " needCityModel:" + needCtripCity
                + " cacheTime:" + this.geoCacheTime + " mIsSysMockEnable:" + this.sysMockEnabled);

        ArrayList<WorkItem> workList = new ArrayList<WorkItem>();

        WorkItem locationWork = new WorkItem();
        // With system mock on, the last "gps" fix becomes a TYPE_MOCK_SYSTEM item; when there is
        // no fix, the request falls back to a normal locate.
        if (this.sysMockEnabled) {
            // "location" is the string value of Context.LOCATION_SERVICE.
            LocationManager locationManager = (LocationManager) this.context.getSystemService("location");
            Location lastLocation = locationManager.getLastKnownLocation("gps");
            if (null != lastLocation) {
                locationWork.type = CTLocationClientWork.LOCATION_WORK_TYPE.TYPE_MOCK_SYSTEM;
                locationWork.data = new Coordinate(lastLocation.getLongitude(), lastLocation.getLatitude());
            } else {
                locationWork.type = CTLocationClientWork.LOCATION_WORK_TYPE.TYPE_NORMAL_LOCATION;
            }
        } else {
            locationWork.type = CTLocationClientWork.LOCATION_WORK_TYPE.TYPE_NORMAL_LOCATION;
        }

        LogUtil2.log("CTLocationManager startLocatingNormal locationWork:" + locationWork);
        workList.add(locationWork);

        if (needCtripCity) {
            WorkItem cityWork = new WorkItem();
            cityWork.type = CTLocationClientWork.LOCATION_WORK_TYPE.TYPE_CTRIP_CITY;
            workList.add(cityWork);
        }

        ClientTeam team = new ClientTeam(this.context, listener, this.teamCallback, workList, timeoutInMillis);
        // Registered before startAll so that a finish reported during startAll can still find and
        // remove it.
        this.teams.add(team);
        team.startAll();
        return team;
    }

    /**
     * Same shape as startNormalLocating, but the location step replays mockCoordinate through a
     * MockClient instead of real providers.
     */
    private Object startInternalMockLocating(LocationListener listener, int timeoutInMillis, boolean needCtripCity) {
        LogUtil2.log("CTLocationManager startInternalMockLocating timeout:" + timeoutInMillis
                + " needCityModel:" + needCtripCity + " cacheTime:" + this.geoCacheTime);

        ArrayList<WorkItem> workList = new ArrayList<WorkItem>();

        WorkItem mockWork = new WorkItem();
        mockWork.type = CTLocationClientWork.LOCATION_WORK_TYPE.TYPE_MOCK_INTERNAL;
        // The manager's own Coordinate object is handed over; ClientTeam later sets its provider
        // field to "internal_mock".
        mockWork.data = this.mockCoordinate;
        workList.add(mockWork);

        if (needCtripCity) {
            WorkItem cityWork = new WorkItem();
            cityWork.type = CTLocationClientWork.LOCATION_WORK_TYPE.TYPE_CTRIP_CITY;
            workList.add(cityWork);
        }

        ClientTeam team = new ClientTeam(this.context, listener, this.teamCallback, workList, timeoutInMillis);
        this.teams.add(team);
        team.startAll();
        return team;
    }

    /**
     * Delivers the cached coordinate and address to the listener synchronously. For the city, a
     * fresh cached model is delivered directly; otherwise a team runs only the city lookup, seeded
     * with the cached address. Returns null when no team was needed, even though results were
     * delivered.
     */
    private Object startWithCachedGeoAddress(LocationListener listener, int timeoutInMillis, GeoAddress cachedGeoAddress, boolean needCityModel) {
        ClientTeam team = null;
        LogUtil2.log("CTLocationManager startWithCachedGeoAddress timeout:" + timeoutInMillis + " needCityModel:" + needCityModel
                + " cacheTime:" + this.geoCacheTime);
        LogUtil2.log("CTLocationManager startWithCachedGeoAddress return cachedGeoAddress:" + cachedGeoAddress);

        if (null != listener) {
            listener.onCoordinate(cachedGeoAddress.coordinate);
            listener.onGeoAddress(cachedGeoAddress);
        }

        if (needCityModel) {
            CityModel cachedCityModel = LocationUtil.getCachedCtripCity();
            if (null != cachedCityModel) {
                LogUtil2.log("CTLocationManager startWithCachedGeoAddress return cachedCtripCity:" + cachedCityModel);
                if (null != listener) {
                    listener.onCityModel(cachedCityModel);
                }
            } else {
                ArrayList<WorkItem> workList = new ArrayList<WorkItem>();

                WorkItem cityWork = new WorkItem();
                cityWork.type = CTLocationClientWork.LOCATION_WORK_TYPE.TYPE_CTRIP_CITY;
                // With the address as data, ClientTeam does not need its own cache lookup for this
                // item.
                cityWork.data = cachedGeoAddress;
                workList.add(cityWork);

                team = new ClientTeam(this.context, listener, this.teamCallback, workList, timeoutInMillis);
                this.teams.add(team);
                team.startAll();
            }
        }

        return team;
    }

    /**
     * Handles that are not teams, including the null returned by the cached and disabled paths,
     * are ignored. Releasing a team drops its listener, so the caller gets no further callbacks.
     */
    public void cancelLocating(Object locationObj) {
        LogUtil2.log("CTLocationManager cancelLocating locationRequest:" + locationObj);
        if (null != locationObj && locationObj instanceof ClientTeam) {
            ClientTeam team = (ClientTeam) locationObj;
            team.releaseTeam();
        }
    }

    /**
     * True when more than offset ms have passed since millis. For example, millis=0 (a cleared
     * cache) is always expired, while a value stamped 100 s ago with offset 120000 is still fresh.
     */
    private boolean checkOverdue(long millis, long offset) {
        long curTime = System.currentTimeMillis();
        boolean expired = curTime - millis > offset;
        if (expired) {
            LogUtil2.log("CTLocationManager checkOverdue curTime:" + curTime + " startTime:" + millis
                    + " timeout:" + offset);
        }
        return expired;
    }

    /**
     * Synchronized so the cache, its time and the derived country type change together. Overseas
     * is checked before domestic, and an invalid coordinate gives UNKNOWN.
     */
    synchronized void setGeoAddressCache(GeoAddress cache) {
        LogUtil2.log("CTLocationManager setGeoAddressCache geoAddr:" + cache);
        if (null == cache) {
            this.geoCacheTime = 0L;
            this.countryType = CTCountryType.UNKNOWN;
            this.geoAddressCache = null;
        } else {
            this.geoCacheTime = System.currentTimeMillis();
            this.geoAddressCache = cache;
            if (LocationUtil.isValidCoordinate(this.geoAddressCache.coordinate)
                    && LocationUtil.isOverseas(this.geoAddressCache.coordinate)) {
                this.countryType = CTCountryType.OVERSEA;
            } else if (LocationUtil.isValidCoordinate(this.geoAddressCache.coordinate)
                    && LocationUtil.isDomestic(this.geoAddressCache.coordinate)) {
                this.countryType = CTCountryType.Domestic;
            } else {
                this.countryType = CTCountryType.UNKNOWN;
            }
        }
    }

    /**
     * Null clears the city cache; otherwise the current time is stamped so getCachedCtripCity
     * serves the model for thirty minutes.
     */
    void setCtripCityCache(CityModel cityModel) {
        LogUtil2.log("CTLocationManager setCtripCityCache ctripCity:" + cityModel);
        if (null == cityModel) {
            this.cityCacheTime = 0L;
            this.cityModelCache = null;
        } else {
            this.cityCacheTime = System.currentTimeMillis();
            this.cityModelCache = cityModel;
        }
    }

    /**
     * Clearing both caches keeps earlier real results from being served alongside the mock.
     * Passing null leaves mock mode, since startLocatingWithOptions checks this field for null.
     */
    public void setMockCoordinate(Coordinate coordinate) {
        LogUtil2.log("CTLocationManager setMockCoordinate mockCoordinate:" + coordinate);
        this.mockCoordinate = coordinate;
        this.setGeoAddressCache(null);
        this.setCtripCityCache(null);
    }

    public Coordinate getMockCoordinate() {
        return this.mockCoordinate;
    }

    CTCountryType getCountryType() {
        return null != this.countryType ? this.countryType : CTCountryType.UNKNOWN;
    }

    /**
     * Prefers the fresh cached address's coordinate; after two minutes it falls back to the last
     * coordinate any team reported, which may be null.
     */
    Coordinate getLastCoordinate() {
        GeoAddress cached = this.getCachedGeoAddress();
        return cached != null ? cached.coordinate : lastCoordinate;
    }

    GeoAddress getCachedGeoAddress() {
        boolean expired = this.checkOverdue(this.geoCacheTime, CACHE_VALID_MILLIS);
        return expired ? null : this.geoAddressCache;
    }

    /**
     * Returns an empty string, not null, when the address is expired or missing.
     */
    String getCachedCityName() {
        boolean expired = this.checkOverdue(this.geoCacheTime, CACHE_VALID_MILLIS);
        return !expired && null != this.geoAddressCache ? this.geoAddressCache.address : "";
    }

    /**
     * Null when the model is older than thirty minutes or was never set.
     */
    CityModel getCachedCtripCity() {
        boolean expired = this.checkOverdue(this.cityCacheTime, CITY_CACHE_MILLIS);
        return !expired && null != this.cityModelCache ? this.cityModelCache : null;
    }

    public void setLogEnabled(boolean enableLog) {
        LogUtil2.setEnabled(enableLog);
    }

    /**
     * Read by startNormalLocating, so it affects only requests started afterwards.
     */
    public void setSysMockEnable(boolean sysMockEnable) {
        this.sysMockEnabled = sysMockEnable;
        LogUtil2.log("CTLocationManager setSysMockEnable enable:" + sysMockEnable);
    }

    public boolean isSysMockEnable() {
        return this.sysMockEnabled;
    }

}
