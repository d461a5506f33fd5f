/*
 * Response with the inherited ResponseStatus and a single numeric Id.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// 响应Model
public class AddTodayChatShareitResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public long Id;
}
