/*
 * Where the location falls, domestic or overseas, or UNKNOWN when it cannot be told.
 */
package ctrip.android.location;

public enum CTCountryType {
    Domestic,
    OVERSEA,
    UNKNOWN
}
