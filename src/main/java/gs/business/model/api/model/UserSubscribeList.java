/*
 * Serializable subscription record with departure and destination ids and names, a Discount, a
 * BargainType, creator and editor, time strings and an IsUnread number.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class UserSubscribeList implements Serializable {

public UserSubscribeList() {
}

private static final long serialVersionUID = 1L;
public long UserSubscribeId;
/**
 * String fields start as empty text, so a new instance holds no null strings.
 */
public String UserId="";
public long DepartureId;
public long DestinationId;
public String DepartureName="";
public String DestinationName="";
public long Discount;
public String BargainType="";
public String Creator="";
public String Editor="";
public String SelectTime="";
public String EditedTime="";
public long IsUnread;
public String DataChangeLastTime="";
public String DataChangeCreateTime="";
}
