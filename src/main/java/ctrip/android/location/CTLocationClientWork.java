package ctrip.android.location;

/**
 * One step of a locate request, as queued by CTLocationManager and run by ClientTeam.
 */
class CTLocationClientWork {

    enum LOCATION_WORK_TYPE {
        TYPE_NORMAL_LOCATION,
        TYPE_MOCK_INTERNAL,
        TYPE_MOCK_SYSTEM,
        TYPE_CTRIP_CITY
    }

    static class WorkItem {
        LOCATION_WORK_TYPE type;
        /**
         * A Coordinate for mock work, a GeoAddress (or null) for city work.
         */
        Object data;

        @Override
        public String toString() {
            return "WorkItem{type=" + type + ", data=" + data + "}";
        }
    }
}
