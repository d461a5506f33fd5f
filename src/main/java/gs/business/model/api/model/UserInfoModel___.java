/*
 * Holds the same eight user fields as UserInfoModel__, medal and identity names included, declared
 * in a different order, with each string starting empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.UserInfoModel___]
 */
public class UserInfoModel___ implements Serializable{
    private static final long serialVersionUID = 1L;
    public String UserHomeUrl="";
    public String UserNick="";
    public String UserImageSrc="";
    public long UserId;
    public String UserDistrictName="";
    public String MedalName="";
    public String IdentitiesName="";
    public String UID = "";

}
