/*
 * Favourites query result: code, message, total count and the returned page as ResultsList
 * entries, which stays an empty list until filled.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSCollectionQueryResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 返回码 */
	public long ResultCode;
	/** 总数量 */
	public long TotalCount;
	/** 返回信息 */
	public String ResultMessage = "";
	/** 业务结果列表 */
	public List<ResultsList> ResultsList = new ArrayList<ResultsList>();


}
