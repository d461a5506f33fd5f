package ctrip.android.location;

/**
 * Names of the location results, shared by the location clients and their callers.
 */
public class CTLocation {

    public enum CTLocationFailType {
        CTLocationFailTypeNotEnabled,
        CTLocationFailTypeCoordinate,
        CTLocationFailTypeGeoAddress,
        CTLocationFailTypeCtripCity
    }
}
