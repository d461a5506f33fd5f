/*
 * Request carrying the inherited head and the id of the TodayChat entry to share.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// 请求Model
public class AddTodayChatShareitRequestModel extends BaseRequestModel implements
		Serializable {
	private static final long serialVersionUID = 1L;
	
	public long TodayChatId;

}
