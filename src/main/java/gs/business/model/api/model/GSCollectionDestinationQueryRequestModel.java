/*
 * Paged query for a user's collected destinations. StartOffset and EndOffset bound the page and
 * default to zero, while UID and the type default to empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/** 根据不同的参数，返回不同的值 */
public class GSCollectionDestinationQueryRequestModel extends BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 分页参数结束编号 */
	public long EndOffset;
	/** 分页参数开始编号 */
	public long StartOffset;
	/** 人员编号，游客 */
	public String UID = "";
	/** 收藏类型,返回收藏的到地区列表 */
	public String BussinessType = "";


}
