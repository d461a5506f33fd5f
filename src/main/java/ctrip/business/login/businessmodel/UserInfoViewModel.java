package ctrip.business.login.businessmodel;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * The signed-in member as the app keeps it (session cache, stored login); authentication is the
 * login ticket a later start checks.
 */
public class UserInfoViewModel extends ViewModel {

    private static final long serialVersionUID = 1L;

    public String userID = "";
    public String userName = "";
    public String nickName = "";
    public String mobilephone = "";
    public String bindedMobilePhone = "";
    public String email = "";
    public Integer gender = 0;
    public String birthday = "";
    public String address = "";
    public String postCode = "";
    public Integer vipGrade = 0;
    public String vipGradeRemark = "";
    public String signUpdate = "";
    public String authentication = "";
    public ArrayList<BasicItemSettingModel> userIconList = new ArrayList<BasicItemSettingModel>();
}
