/*
 * Serializable record of one ticket: a numeric id, a name that starts empty, and a price.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// 泛对象
public class ActivityTicketInfoList implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long TicketId;
	public String TicketName = "";
	public double TicketPrice;

}
