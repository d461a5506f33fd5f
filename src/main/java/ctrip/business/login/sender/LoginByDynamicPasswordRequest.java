/*
 * Request bean for logging in with a mobile number and a one-time code, plus enum fields for the
 * entry page and the login site, an auto-login flag and an optional list of key-value context
 * items. Enum fields start at their NULL constant, strings at empty, the flag at false and the
 * list empty. The constructor sets the service code shared with LoginByDynamicPasswordResponse,
 * and clone copies the bean while giving the copy its own context list.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.base.enumclass.LoginEntranceEnum;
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
public class LoginByDynamicPasswordRequest extends CtripBusinessBean implements Cloneable {

    public LoginByDynamicPasswordRequest() {
        realServiceCode = "95009201";
    }

    @SuppressWarnings("unchecked")
    @Override
    public LoginByDynamicPasswordRequest clone() {
        LoginByDynamicPasswordRequest cloneObject = null;
        try {
            cloneObject = (LoginByDynamicPasswordRequest) super.clone();
            // Without this reassignment the copy would share the original's contextList, because
            // super.clone copies only the reference; the other fields are primitives, Strings or
            // enum constants and need no copy.
            cloneObject.contextList = BusinessListUtil.cloneList(contextList);
        } catch (Exception e) {
            // Any failure here, whether from super.clone or from cloneList, is logged and leaves
            // cloneObject null, so callers must check the returned value.
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }

    /**
     * 版本号
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

    /**
     * 手机号
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String mobilePhone = "";

    /**
     * 验证码
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String code = "";

    /**
     * 登录入口
     */
    @SerializeField(format = "0=Login=主动登录页;1=LoginMask=被动登录页;2=Other=非网站类型适用", index = 3, length = 0, require = true, serverType = "LoginEntrance", type = SerializeType.Enum)
    public LoginEntranceEnum loginEntrance = LoginEntranceEnum.NULL;

    /**
     * 登录站点
     */
    @SerializeField(format = "0=CtripCN=携程主站;1=CtripEN=外文站;2=Html5=Html5;3=CorpTravel=商旅;4=HHTravel=鸿鹄逸游;5=WingonTravel=香港站;6=App=手机APP;7=YouthApp=手机APP青春版;8=PMSApp=客栈通APP;9=GolfApp=高尔夫APP;10=CorpApp=商旅APP;11=EnglishApp=英文APP;12=Other=其他", index = 4, length = 0, require = true, serverType = "LoginWay", type = SerializeType.Enum)
    public LoginWayEnum loginWay = LoginWayEnum.NULL;

    /**
     * 是否为自动登录，true：是，false：否
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean autoLogin = false;

    /**
     * 登录上下文信息
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "KeyValueStringItem", type = SerializeType.List)
    public ArrayList<KeyValueStringItemModel> contextList = new ArrayList<>();

}
