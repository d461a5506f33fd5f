/*
 * Answer to the collected-or-not check; JudgeResult defaults to false, so an unfilled response
 * reads as not collected.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GSCollectionJudgeResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 判断结果 */
	public boolean JudgeResult;
	/** 返回码 */
	public long ResultCode;
	/** 返回信息 */
	public String ResultMessage = "";


}
