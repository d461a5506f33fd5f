package ctrip.business.base.enumclass;

/**
 * Keys of the values BusinessController keeps for the session.
 */
public enum CacheKeyEnum {
	client_id, user_id, token, user_name, uuid, mac
}
