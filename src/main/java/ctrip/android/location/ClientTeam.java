/*
 * Runs a request's work items one at a time. doNextWork takes the head of the list and either
 * starts a location client (normal or mock) or issues a city request; when the list is empty it
 * reports finish to the TeamListener. Client results come back through TeamLocationCallback and
 * TeamCityCallback, which call processClientCoordinate, releaseWithListener or processClientFail
 * and then advance with doNextWork. Each result goes to the TeamListener (the manager's caches)
 * before the caller's LocationListener.
 */
package ctrip.android.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

import ctrip.android.location.CTLocation.CTLocationFailType;
import ctrip.android.location.CTLocationClientWork.WorkItem;

class ClientTeam {

    interface TeamListener {
        public void onTeamFinish(ClientTeam team);

        public void onTeamCoordinate(ClientTeam team, Coordinate coordinate);

        public void onTeamCityModel(ClientTeam team, CityModel cityModel);

        public void onTeamGeoAddress(ClientTeam team, GeoAddress geoAddress);
    }

    private Context context;
    private ArrayList<WorkItem> workList;
    /**
     * Running clients; each is removed through releaseModel once it fails or another client's
     * result supersedes it.
     */
    private ArrayList<LocationClient> clients;
    private int timeoutMillis;
    LocationListener listener;
    TeamListener teamListener;
    /**
     * Set by startAll and used for elapsed-time fields; reportLocateTime sets it to -1 after the
     * first address.
     */
    long startTime;
    /**
     * Set by TeamLocationCallback so the reverse-address retry happens at most once per team.
     */
    boolean mockFallbackUsed = false;
    protected Handler mainHandler;
    private LocationClient.LocationClientCallback callback;

    public ClientTeam(
            Context context,
            LocationListener listener,
            TeamListener callback,
            ArrayList<WorkItem> workList,
            int timeoutMillis) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.callback = new TeamLocationCallback(this);
        LogUtil2.log("CTLocationClientTeam workList:" + workList);
        this.context = context;
        this.listener = listener;
        this.teamListener = callback;
        this.workList = workList;
        this.timeoutMillis = timeoutMillis;
        this.clients = new ArrayList<LocationClient>();
    }

    /**
     * Call once after construction; the start time feeds the elapsed-time fields and the
     * locate-time metric.
     */
    void startAll() {
        LogUtil2.log("LocationClientTeam startAll timeout:" + timeoutMillis);
        startTime = System.currentTimeMillis();
        doNextWork();
    }

    /**
     * Removes from the front, so items run in list order; returns null for an empty or null list.
     */
    private WorkItem pollNextWork() {
        if (null != this.workList && this.workList.size() > 0) {
            return this.workList.remove(0);
        }
        return null;
    }

    /**
     * Adds at the front so the new item runs before the rest, e.g. a mock retry runs before a
     * queued city lookup.
     */
    void insertNextWork(WorkItem work) {
        LogUtil2.log("LocationClientTeam insertNextWork newWork:" + work);
        if (null != work) {
            this.workList.add(0, work);
        }
    }

    /**
     * An empty list means the team is done, and onTeamFinish fires. A location item adds a client
     * and starts the clients. A city item needs an address, taken from the item or else from the
     * cache; when neither exists, the caller gets a CtripCity failure and the team finishes.
     */
    final void doNextWork() {
        WorkItem curWork = this.pollNextWork();
        LogUtil2.log("LocationClientTeam doNextWork curWork:" + curWork);
        if (null == curWork) {
            if (null != this.teamListener) {
                this.teamListener.onTeamFinish(this);
            }
        } else {
            Coordinate coordinate;
            switch (curWork.type) {
                case TYPE_NORMAL_LOCATION: {
                    this.clients
                            .add(new NormalLocationClient(this.context));
                    // Starts every client currently held, including any left in the list from an
                    // earlier item.
                    for (LocationClient item : this.clients) {
                        item.startLocating(this.timeoutMillis, this.callback);
                    }
                    break;
                }

                case TYPE_MOCK_INTERNAL: {
                    // Mock items must carry a Coordinate; its provider is overwritten so later
                    // steps can tell mock results apart.
                    coordinate = (Coordinate) curWork.data;
                    coordinate.provider = "internal_mock";
                    this.clients.add(new MockClient(this.context, coordinate));
                    for (LocationClient item : this.clients) {
                        item.startLocating(this.timeoutMillis, this.callback);
                    }
                    break;
                }

                case TYPE_MOCK_SYSTEM: {
                    coordinate = (Coordinate) curWork.data;
                    coordinate.provider = "sys_mock";
                    this.clients.add(new MockClient(this.context, coordinate));
                    for (LocationClient item : this.clients) {
                        item.startLocating(this.timeoutMillis, this.callback);
                    }
                    break;
                }

                case TYPE_CTRIP_CITY: {
                    GeoAddress address = (GeoAddress) curWork.data;
                    if (null == address) {
                        // A city item queued after a locate carries no data, so it uses the
                        // address that locate cached.
                        address = LocationUtil.getCachedGeoAddress();
                    }
                    if (null != address) {
                        this.requestCityModel(address);
                    } else {
                        if (null != this.listener) {
                            this.listener.onFail(CTLocationFailType.CTLocationFailTypeCtripCity);
                        }
                        if (null != this.teamListener) {
                            this.teamListener.onTeamFinish(this);
                        }
                    }
                    break;
                }
            }
        }
    }

    long elapsedSince(long startMillis) {
        return System.currentTimeMillis() - startMillis;
    }

    /**
     * The start time is captured here so TeamCityCallback can log the request's cost.
     */
    private void requestCityModel(GeoAddress geoAddress) {
        CityRequest cityRequest = new CityRequest(geoAddress);
        double startTime = System.currentTimeMillis();
        cityRequest.setCallback(new TeamCityCallback(this, startTime));
        cityRequest.start();
    }

    /**
     * Stamps the elapsed time and marks the reporting client with state 1. It then forwards the
     * coordinate to the team listener and the caller and releases every other client. Returns
     * false in both branches.
     */
    boolean processClientCoordinate(LocationClient redundantClient, Coordinate coordinate) {
        coordinate.elapsedMillis = elapsedSince(this.startTime);
        LogUtil2.log("LocationClientTeam processClientCoordinate coordinate:" + coordinate);
        // Others are released after the loop because releaseModel removes from clients, which must
        // not change while it is iterated.
        ArrayList<LocationClient> redundant = new ArrayList<LocationClient>();
        for (LocationClient item : this.clients) {
            if (redundantClient == item) {
                item.state = 1;
                if (null != this.teamListener) {
                    this.teamListener.onTeamCoordinate(this, coordinate);
                }
                if (null != this.listener) {
                    this.listener.onCoordinate(coordinate);
                }
            } else {
                redundant.add(item);
            }
        }
        if (null != redundant && redundant.size() > 0) {
            LogUtil2.log("LocationClientTeam processClientCoordinate 1 delSize:" + redundant.size());
            for (LocationClient item : redundant) {
                this.releaseModel(item);
            }
            return false;
        }
        return false;
    }

    /**
     * Reports the locate-time metric first, then marks the client with state 2 and passes the
     * address on only when deliver is true. Every other client is released either way, while the
     * reporting client stays in the list.
     */
    final void releaseWithListener(LocationClient client, GeoAddress geoAddress, boolean deliver) {
        this.reportLocateTime(geoAddress.coordinate.provider);
        LogUtil2.log("LocationClientTeam releaseWithListenner needListenner:" + deliver);
        ArrayList<LocationClient> redundant = new ArrayList<LocationClient>();
        for (LocationClient item : this.clients) {
            if (client == item) {
                item.state = 2;
                if (deliver) {
                    if (null != this.teamListener) {
                        this.teamListener.onTeamGeoAddress(this, geoAddress);
                    }
                    if (null != this.listener) {
                        this.listener.onGeoAddress(geoAddress);
                    }
                }
            } else {
                redundant.add(item);
            }
        }
        if (null != redundant && redundant.size() > 0) {
            LogUtil2.log("LocationClientTeam releaseWithListenner delSize:" + redundant.size());
            for (LocationClient item : redundant) {
                this.releaseModel(item);
            }
        }
    }

    /**
     * Releases the failing client. onFail reaches the caller only when no client is left, so a
     * failure while others still run is silent. Returns true in that case so the callback can
     * advance the team.
     */
    boolean processClientFail(LocationClient client, CTLocationFailType failType) {
        LogUtil2.log("LocationClientTeam processClientFail type:" + failType);
        for (LocationClient item : this.clients) {
            if (client == item) {
                item.state = 15;
                this.releaseModel(item);
                // Stops right after removal; continuing to iterate the modified list would throw.
                break;
            }
        }
        boolean allReleased = false;
        if (this.clients.size() == 0) {
            if (failType == CTLocationFailType.CTLocationFailTypeCoordinate) {
                // o_location_fail
                LogUtil2.logEvent("o_location_fail", null);
            } else if (failType == CTLocationFailType.CTLocationFailTypeGeoAddress) {
                // o_location_geo_fail
                LogUtil2.logEvent("o_location_geo_fail", null);
            }
            if (null != this.listener) {
                this.listener.onFail(failType);
            }
            allReleased = true;
        }
        return allReleased;
    }

    /**
     * Stops the client, resets its state to 0 and drops it from clients.
     */
    private void releaseModel(LocationClient client) {
        LogUtil2.log("LocationClientTeam releaseModel model:" + client);
        client.release();
        client.state = 0;
        this.clients.remove(client);
    }

    final void releaseAllClients() {
        LogUtil2.log("LocationClientTeam releaseAllClients size:" + this.clients.size());
        // Iterates a copy because releaseModel removes entries from clients.
        ArrayList<LocationClient> copy = new ArrayList<LocationClient>(this.clients);
        for (LocationClient item : copy) {
            this.releaseModel(item);
        }
        this.clients.clear();
    }

    /**
     * Drops the caller's listener first, so nothing more is delivered after a cancel. It then
     * empties pending work, stops all clients and reports finish to the manager.
     */
    void releaseTeam() {
        LogUtil2.log("LocationClientTeam releaseTeam curTeam:" + this);
        if (null != this.listener) {
            this.listener = null;
        }
        if (null != this.workList) {
            this.workList.clear();
        }
        this.releaseAllClients();
        if (null != this.teamListener) {
            this.teamListener.onTeamFinish(this);
        }
    }

    /**
     * Sends the seconds elapsed since startTime along with the provider; 3200 ms gives 3.2.
     * startTime is then set to -1, so only the first call reports.
     */
    private void reportLocateTime(String provider) {
        if (this.startTime > 0L) {
            // o_locate_time_interval
            HashMap<String, String> extendInfo = new HashMap<String, String>();
            extendInfo.put("provider", provider);
            LogUtil2.logMetric("o_locate_time_interval",
                    Double.valueOf((System.currentTimeMillis() - this.startTime) / 1000.0F),
                    extendInfo);
            this.startTime = -1L;
        }
    }

}
