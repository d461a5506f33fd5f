/*
 * Adapts location client events into team steps. A coordinate is forwarded and the other clients
 * are released. An address either triggers one retry, re-running its coordinate as an internal
 * mock ahead of the remaining work, or is delivered, after which all clients are released and the
 * team advances. A failure advances the team only once no client remains. Null coordinates and
 * addresses are ignored.
 */
package ctrip.android.location;

import ctrip.android.location.CTLocation.CTLocationFailType;

class TeamLocationCallback implements LocationClient.LocationClientCallback {
    final ClientTeam team;

    TeamLocationCallback(ClientTeam team) {
        this.team = team;
    }

    @Override
    public void onCoordinate(LocationClient client, Coordinate coordinate) {
        LogUtil2.log("LocationCallback onLocationCoordinate coordinate:" + coordinate);
        if (null != coordinate) {
            LogUtil2.log("LocationCallback onLocationCoordinate ok");
            this.team.processClientCoordinate(client, coordinate);
        }
    }

    @Override
    public void onGeoAddress(LocationClient client, GeoAddress geoAddress) {
        LogUtil2.log("LocationCallback onLocationAddr addr:" + geoAddress);
        if (null != geoAddress) {
            LogUtil2.log("LocationCallback onLocationAddr ok");
            geoAddress.elapsedMillis = this.team.elapsedSince(this.team.startTime);
            // Coordinates tagged by ClientTeam's mock items count as mock and never retry, which
            // also keeps the retried mock result from retrying again.
            boolean usedMock = "internal_mock".equals(geoAddress.coordinate.provider) || "sys_mock"
                    .equals(geoAddress.coordinate.provider);
            // Retries only when the team has not retried yet, the coordinate is not from a mock,
            // and LocationUtil reports that it needs a reverse lookup.
            if (!this.team.mockFallbackUsed
                    && !usedMock
                    && LocationUtil.needReverseAddress(geoAddress.coordinate)) {
                LogUtil2.log("LocationClientTeam processClientGeoAddress GoogleReverseAddress");
                // Resolve the address once more, feeding this coordinate in as an internal mock
                this.team.mockFallbackUsed = true;
                // deliver=false: this first address is neither cached nor sent to the caller; only
                // the retried result will be.
                this.team.releaseWithListener(client, geoAddress, false);
                CTLocationClientWork.WorkItem mockWork = new CTLocationClientWork.WorkItem();
                mockWork.type = CTLocationClientWork.LOCATION_WORK_TYPE.TYPE_MOCK_INTERNAL;
                mockWork.data = geoAddress.coordinate;
                this.team.insertNextWork(mockWork);
                this.team.doNextWork();
            } else {
                this.team.releaseWithListener(client, geoAddress, true);
                // releaseWithListener keeps the reporting client, so this call releases it too
                // before the next item runs.
                this.team.releaseAllClients();
                this.team.doNextWork();
            }
        }
    }

    @Override
    public void onFail(LocationClient client, CTLocationFailType failType) {
        LogUtil2.log("LocationCallback onLocationFailed failedType:" + failType);
        // When this returns true, processClientFail has already sent onFail to the caller.
        boolean allReleased = this.team.processClientFail(client, failType);
        if (allReleased) {
            if (null != this.team.teamListener) {
                // Finish is reported here, and again by doNextWork if no work remains.
                this.team.teamListener.onTeamFinish(this.team);
            }
            this.team.releaseAllClients();
            this.team.doNextWork();
        }
    }

}
