/*
 * Holds the signed-in user's profile and login data as a plain object that greenDAO reads and
 * writes column by column through GSUserEntityDao. Being Serializable, it can also be written out
 * with Java serialization. Every field is a wrapper type or String, so an absent value stays null
 * and is stored as SQL NULL rather than 0 or an empty string.
 */
package gs.business.model.db;

import java.io.Serializable;

/**
 * Entity mapped to table "gs_user": the signed-in user, one row at most.
*/
public class GSUserEntity implements Serializable {

    /**
     * Key of the row; it stays null until an insert assigns one, which GSUserEntityDao then writes
     * back here.
     */
    private Long id;
    private String uid;
    private String name;
    private String phone;
    private String bindPhone;
    private Integer gender;
    private String address;
    private String postCode;
    private String birthday;
    private String email;
    /**
     * Kept as an Integer so that an unset grade reads back as null instead of 0.
     */
    private Integer vipGrade;
    private String vipGradeRemark;
    private String signUpDate;
    /**
     * Its column is the only NOT NULL one in the table, so this must be set before the entity is
     * inserted or updated.
     */
    private String authentication;
    /**
     * Kept as a Long so that an unset time stays null when stored and read back.
     */
    private Long loginLocalTime;
    private String nickName;
    private String userIconUrl;

    public GSUserEntity() {
    }

    /**
     * Parameters follow column ordinals 0 to 16 of the table, the order in which
     * GSUserEntityDao.readEntity passes cursor values; adding or moving a column means changing
     * this signature and the DAO together.
     */
    public GSUserEntity(Long id, String uid, String name, String phone, String bindPhone, Integer gender, String address, String postCode, String birthday, String email, Integer vipGrade, String vipGradeRemark, String signUpDate, String authentication, Long loginLocalTime, String nickName, String userIconUrl) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.phone = phone;
        this.bindPhone = bindPhone;
        this.gender = gender;
        this.address = address;
        this.postCode = postCode;
        this.birthday = birthday;
        this.email = email;
        this.vipGrade = vipGrade;
        this.vipGradeRemark = vipGradeRemark;
        this.signUpDate = signUpDate;
        this.authentication = authentication;
        this.loginLocalTime = loginLocalTime;
        this.nickName = nickName;
        this.userIconUrl = userIconUrl;
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after an insert with the new row id; an id set by hand before an insert
     * becomes the row's key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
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

    public String getSignUpDate() {
        return signUpDate;
    }

    public void setSignUpDate(String signUpDate) {
        this.signUpDate = signUpDate;
    }

    public String getAuthentication() {
        return authentication;
    }

    /**
     * A null value is bound as NULL and rejected on save by the table's NOT NULL constraint.
     */
    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public Long getLoginLocalTime() {
        return loginLocalTime;
    }

    public void setLoginLocalTime(Long loginLocalTime) {
        this.loginLocalTime = loginLocalTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

}
