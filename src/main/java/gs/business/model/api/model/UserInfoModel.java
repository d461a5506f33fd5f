/*
 * Profile data for a comment's author: a long UserId, nickname, avatar source, home page URL,
 * district name and UID, with every string starting empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 评论用户各种信息实体
 * 
 *
 */
public class UserInfoModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**用户id*/
	public long UserId;
	/**用户名称*/
	public String UserNick = "";
	/**用户头像*/
	public String UserImageSrc = "";
	/**用户主页地址*/
	public String UserHomeUrl = "";
	/**用户所在目的地名称*/
	public String UserDistrictName = "";
	/**用户的唯一标示*/
	public String UID = "";
	

}
