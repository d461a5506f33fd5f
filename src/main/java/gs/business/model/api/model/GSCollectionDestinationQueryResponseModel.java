/*
 * Result of the collected-destination query: a status code and message, the total count, and the
 * returned page as a list of ResultsList_ entries.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSCollectionDestinationQueryResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 返回码 */
	public long ResultCode;
	/** 总数量 */
	public long TotalCount;
	/** 返回信息 */
	public String ResultMessage = "";
	/** 目的地结果列表 */
	public List<ResultsList_> ResultsList = new ArrayList<ResultsList_>();


}
