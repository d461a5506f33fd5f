/*
 * Response with the inherited status and a Reply that starts as a new empty object.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class AddTravelReplyByUidResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public Reply Reply = new Reply();
}
