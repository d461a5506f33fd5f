/*
 * Another user profile holder with id, nickname, avatar source, home page URL, district, medal
 * name, identity name and UID; its strings start empty and UserId starts at 0.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.UserInfoModel____]
 */
public class UserInfoModel____ implements Serializable{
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
    /**勋章名称*/
    public String MedalName = "";
    /**当地标示*/
    public String IdentitiesName = "";
    /**用户的唯一标示*/
    public String UID = "";

}
