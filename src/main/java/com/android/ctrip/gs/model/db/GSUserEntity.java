/*
 * Plain bean holding the signed-in user's profile as stored in the database. GSDBManager fills it
 * from the login view model in saveUser, keeps one instance cached, and treats the user as logged
 * in only while the authentication field is non-empty. Every field is a nullable wrapper or a
 * string, so an unset value stays null instead of 0.
 */
package com.android.ctrip.gs.model.db;

import java.io.Serializable;

public class GSUserEntity implements Serializable {

    /**
     * Null on an entity built by saveUser, which does not set it.
     */
    private Long id;
    private String userId;
    private String userName;
    private String mobilePhone;
    private String bindedMobilePhone;
    private Integer gender;
    private String address;
    private String postCode;
    private String birthday;
    private String email;
    private Integer vipGrade;
    private String vipGradeRemark;
    private String signUpdate;
    /**
     * GSDBManager.isLoggedIn checks only this field: null or empty means logged out even when the
     * other fields are filled.
     */
    private String authentication;
    /**
     * Seconds since the epoch, as saveUser stores System.currentTimeMillis() / 1000; e.g.
     * 1,700,000,000 rather than 1,700,000,000,000.
     */
    private Long updateTime;
    private String nickName;
    /**
     * Holds the itemValue of the first entry of the view model's userIconList, or null when that
     * list was empty.
     */
    private String avatar;

    /**
     * Fixed so that Java serialization does not derive the version from the class shape. Changing
     * it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 6025441847739447301L;

    public GSUserEntity() {
    }

    public GSUserEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field order. Most are Strings, so swapping two of them compiles without
     * error and stores values in the wrong fields.
     */
    public GSUserEntity(Long id, String userId, String userName, String mobilePhone, String bindedMobilePhone, Integer gender, String address, String postCode, String birthday, String email, Integer vipGrade, String vipGradeRemark, String signUpdate, String authentication, Long updateTime, String nickName, String avatar) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.mobilePhone = mobilePhone;
        this.bindedMobilePhone = bindedMobilePhone;
        this.gender = gender;
        this.address = address;
        this.postCode = postCode;
        this.birthday = birthday;
        this.email = email;
        this.vipGrade = vipGrade;
        this.vipGradeRemark = vipGradeRemark;
        this.signUpdate = signUpdate;
        this.authentication = authentication;
        this.updateTime = updateTime;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getBindedMobilePhone() {
        return bindedMobilePhone;
    }

    public void setBindedMobilePhone(String bindedMobilePhone) {
        this.bindedMobilePhone = bindedMobilePhone;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(Integer vipGrade) {
        this.vipGrade = vipGrade;
    }

    public String getVipGradeRemark() {
        return vipGradeRemark;
    }

    public void setVipGradeRemark(String vipGradeRemark) {
        this.vipGradeRemark = vipGradeRemark;
    }

    public String getSignUpdate() {
        return signUpdate;
    }

    public void setSignUpdate(String signUpdate) {
        this.signUpdate = signUpdate;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
