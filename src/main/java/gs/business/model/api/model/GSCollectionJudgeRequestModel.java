/*
 * Asks whether a user, identified by UID, has already collected the given business item of the
 * given business type.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GSCollectionJudgeRequestModel extends BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 收藏类型Id,景点Id/酒店Id/商家Id等业务数据Id */
	public long BusinessId;
	/** 收藏的业务格式ID(格式：1.普通列表收藏，2.地区页收藏，3.攻略收藏等) */
	public long BusinessTypeId;
	/** 用户登录名或者其他唯一值，用户标识，没登录用户的标识 */
	public String UID = "";


}
