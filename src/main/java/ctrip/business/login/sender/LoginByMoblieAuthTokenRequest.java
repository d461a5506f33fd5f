/*
 * Request bean for logging in with a token instead of a phone number and code. It carries a
 * service version, the token, a login-type enum, the entry-page and site enums, an auto-login flag
 * and an optional context list. Enum fields start at their NULL constant and the list starts
 * empty. Compared with LoginByDynamicPasswordRequest it adds loginType, and its entry-page format
 * string lists Other as 99 rather than 2.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.base.enumclass.LoginEntranceEnum;
import ctrip.business.base.enumclass.LoginTypeEnum;
import ctrip.business.base.enumclass.LoginWayEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.login.businessmodel.KeyValueStringItemModel;
import ctrip.business.privateClass.BusinessListUtil;
import ctrip.business.privateClass.BusinessLogUtil;

import java.util.ArrayList;

/**
 * request model
 *
 */
public class LoginByMoblieAuthTokenRequest extends CtripBusinessBean implements Cloneable {

    /**
     * Uses the same service code as LoginByMoblieAuthTokenResponse, which pairs the two beans.
     */
    public LoginByMoblieAuthTokenRequest() {
        realServiceCode = "95008301";
    }

    @SuppressWarnings("unchecked")
    @Override
    public LoginByMoblieAuthTokenRequest clone() {
        LoginByMoblieAuthTokenRequest cloneObject = null;
        try {
            cloneObject = (LoginByMoblieAuthTokenRequest) super.clone();
            // super.clone copies only the list reference, so this gives the copy its own
            // contextList and keeps later edits to one bean's list from showing in the other; the
            // token and enum fields can be shared as they are.
            cloneObject.contextList = BusinessListUtil.cloneList(contextList);
        } catch (Exception e) {
            // Any failure, whether from super.clone or from cloneList, is logged and the method
            // returns null.
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }

    /**
     * 版本号
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int serviceVersion = 0;

    /**
     * Token
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String token = "";

    /**
     * 登录方式
     */
    @SerializeField(format = "0=MemberLogin=普通登录;1=ThirdPart=第三方登录;2=Union=联合登录;3=Card=合作卡登录;4=TempUser=临时用户登录;5=DynamicPwd=动态密码登录;6=Other=其他", index = 2, length = 0, require = true, serverType = "LoginType", type = SerializeType.Enum)
    public LoginTypeEnum loginType = LoginTypeEnum.NULL;

    /**
     * 登录入口
     */
    @SerializeField(format = "0=Login=主动登录页;1=LoginMask=被动登录页;99=Other=非网站类型适用", index = 3, length = 0, require = true, serverType = "LoginEntrance", type = SerializeType.Enum)
    public LoginEntranceEnum loginEntrance = LoginEntranceEnum.NULL;

    /**
     * 登录站点
     */
    @SerializeField(format = "0=CtripCN=携程主站;1=CtripEN=外文站;2=Html5=Html5;3=CorpTravel=商旅;4=HHTravel=鸿鹄逸游;5=WingonTravel=香港站;6=App=手机APP;7=YouthApp=手机APP青春版;8=PMSApp=客栈通APP;9=GolfApp=高尔夫APP;10=CorpApp=商旅APP;11=EnglishApp=英文APP;12=Other=其他", index = 4, length = 0, require = true, serverType = "LoginWay", type = SerializeType.Enum)
    public LoginWayEnum loginWay = LoginWayEnum.NULL;

    /**
     * 是否为自动登录，TRUE：是；FALSE：否
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean autoLogin = false;

    /**
     * 登录上下文信息
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "KeyValueStringItem", type = SerializeType.List)
    public ArrayList<KeyValueStringItemModel> contextList = new ArrayList<>();

}
