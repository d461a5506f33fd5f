/*
 * User profile fields plus MedalName and IdentitiesName; all seven string fields start as empty
 * strings and UserId starts at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.UserInfoModel__]
 */
public class UserInfoModel__ implements Serializable{
    private static final long serialVersionUID = 1L;
    public long UserId;
    public String UserNick = "";
    public String UserImageSrc = "";
    public String UserHomeUrl = "";
    public String UserDistrictName = "";
    public String UID = "";
    /**勋章名称*/
    public String MedalName = "";
    /**当地标示*/
    public String IdentitiesName = "";

}
