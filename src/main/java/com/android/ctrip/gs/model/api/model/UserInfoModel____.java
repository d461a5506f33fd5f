/*
 * Serializable holder for one user's profile: a numeric ID, plus string fields for UID, nickname,
 * avatar and home URLs, city, badge and community identity. Each string starts as an empty string,
 * not null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class UserInfoModel____ implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
     * 用户ID
     */
    public long UserId;
    /**
     * 用户UID
     */
    public String UID = "";
    /**
     * 用户昵称
     */
    public String UserNick = "";
    /**
     * 用户头像Url
     */
    public String UserImageSrc = "";
    /**
     * 个人Url
     */
    public String UserHomeUrl = "";
    /**
     * 用户所在城市
     */
    public String UserDistrictName = "";
    /**
     * 徽章
     */
    public String MedalName = "";
    /**
     * 社区身份
     */
    public String IdentitiesName = "";
}
