/*
 * User profile with UID, nickname, avatar, home URL, numeric id and departure district, plus a
 * medal name and an identity tag. All strings start empty, so a user with no medal shows blank
 * text.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class UserInfoModel__ implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>UID</returns>
     */
    public String UID = "";

    /**
     * <returns>用户昵称</returns>
     */
    public String UserNick = "";

    /**
     * <returns>用户头像</returns>
     */
    public String UserImageSrc = "";

    /**
     * <returns>用户首页url</returns>
     */
    public String UserHomeUrl = "";

    /**
     * <returns>用户Id</returns>
     */
    public long UserId ;

    /**
     * <returns>出发地</returns>
     */
    public String UserDistrictName = "";

    /**
     * <returns>勋章</returns>
     */
    public String MedalName = "";

    /**
     * <returns>身份标签</returns>
     */
    public String IdentitiesName = "";

}
