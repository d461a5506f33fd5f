/*
 * Finishes a team's city step. It logs success or failure cost against the start time captured in
 * requestCityModel. A model goes to the manager's cache and then the caller; a null model gives
 * the caller a CtripCity failure. Either way the team advances with doNextWork.
 */
package ctrip.android.location;

import ctrip.android.location.CTLocation.CTLocationFailType;

class TeamCityCallback implements CityRequest.CityCallback {
    private final double startMillis;
    final ClientTeam team;

    TeamCityCallback(ClientTeam team, double startMillis) {
        this.team = team;
        this.startMillis = startMillis;
    }

    @Override
    public void onCityModel(CityModel cityModel) {
        LogUtil2.log("LocationCallback onFinish cityModel:" + cityModel);
        if (null != cityModel) {
            LocationUtil.logCost("o_ctrip_city_success", startMillis, null);
            if (null != this.team.teamListener) {
                this.team.teamListener.onTeamCityModel(this.team, cityModel);
            }
            if (null != this.team.listener) {
                this.team.listener.onCityModel(cityModel);
            }
        } else {
            LocationUtil.logCost("o_ctrip_city_fail", startMillis, null);
            if (null != this.team.listener) {
                this.team.listener.onFail(CTLocationFailType.CTLocationFailTypeCtripCity);
            }
        }
        // Runs on both branches, so a failed city lookup does not stall any items after it.
        this.team.doNextWork();
    }

}
