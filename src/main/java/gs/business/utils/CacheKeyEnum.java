/*
 * Enumerates fifteen constants naming client, user, network and device values, with no fields or
 * methods attached.
 */
package gs.business.utils;

public enum CacheKeyEnum {
    ip,
    ipForPayment,
    imageIp,
    user_id,
    user_name,
    client_id,
    token,
    client_area,
    mobile_apn,
    display_metrics_density,
    uuid,
    mac,
    netType,
    client_id_createByClient,
    resSourceID
}
