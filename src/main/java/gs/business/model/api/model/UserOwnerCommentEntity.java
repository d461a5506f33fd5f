/*
 * Parameters for fetching a user's comment records page by page: the user id and Uid, page number
 * and size, and an IsOwner flag.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 评论记录列表请求
 * 
 *
 */
public class UserOwnerCommentEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**用户id*/
	public long UserId;
	/**页码*/
	public long PageNow;
	/**数量*/
	public long PageSize;
	/**是否本人*/
	public boolean IsOwner;
	/**用户的唯一标示*/
	public String Uid = "";
	
}
