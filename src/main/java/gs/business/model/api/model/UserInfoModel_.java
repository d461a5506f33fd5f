/*
 * Holds the same six user profile fields as UserInfoModel, with strings set to empty so readers of
 * a new instance see no nulls.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.UserInfoModel_]
 */
public class UserInfoModel_ implements Serializable{
    private static final long serialVersionUID = 1L;
    public long UserId;
    public String UserNick = "";
    public String UserImageSrc = "";
    public String UserHomeUrl = "";
    public String UserDistrictName = "";
    public String UID = "";

}
