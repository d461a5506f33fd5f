/*
 * Result of cancelling a favourite, given as a numeric code and a message, with the message empty
 * rather than null by default.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GSCollectionCancelResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 返回码 */
	public long ResultCode;
	/** 返回信息 */
	public String ResultMessage = "";


}
