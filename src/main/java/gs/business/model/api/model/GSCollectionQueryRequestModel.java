/*
 * Paged query for a user's favourites for one destination or item. ProductTypeList acts as a 0/1
 * switch, where 1 also requests business type names.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/** 根据不同的参数，返回不同的值 */
public class GSCollectionQueryRequestModel extends BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 存放当前选择的目的地Id,景区Id/酒店Id等 */
	public long DestinationID;
	/** 分页参数结束编号 */
	public long EndOffset;
	/** 前端只需传各业务ID，当需要取业务类型名称时值为1,默认为0 */
	public long ProductTypeList;
	/** 分页参数开始编号 */
	public long StartOffset;
	/** 人员编号，游客 */
	public String UID = "";


}
