/*
 * Bridges team events to the manager's shared state: coordinates update lastCoordinate, addresses
 * and city models refresh the timestamped caches, and finished teams leave the manager's team
 * list. Teams call this listener before the caller's listener, so the caches are current by the
 * time the caller hears of a result.
 */
package ctrip.android.location;

class ManagerTeamListener implements ClientTeam.TeamListener {
    final CTLocationManager manager;

    ManagerTeamListener(CTLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTeamCoordinate(ClientTeam clientTeam, Coordinate coordinate) {
        LogUtil2.log("onTeamCoordinate clientTeam:" + clientTeam + " coor:" + coordinate);
        this.manager.lastCoordinate = coordinate;
    }

    @Override
    public void onTeamGeoAddress(ClientTeam clientTeam, GeoAddress geoAddress) {
        LogUtil2.log("onTeamAddress clientTeam:" + clientTeam + " addr:" + geoAddress);
        this.manager.setGeoAddressCache(geoAddress);
    }

    @Override
    public void onTeamCityModel(ClientTeam clientTeam, CityModel cityModel) {
        LogUtil2.log("onTeamCtripCity clientTeam:" + clientTeam + " cityModel:" + cityModel);
        this.manager.setCtripCityCache(cityModel);
    }

    @Override
    public void onTeamFinish(ClientTeam clientTeam) {
        LogUtil2.log("onTeamFinish clientTeam:" + clientTeam);
        // A team can report finish more than once, for example from both a failure and doNextWork;
        // removing a team already gone leaves the list unchanged.
        this.manager.teams.remove(clientTeam);
    }

}
