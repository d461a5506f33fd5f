/*
 * Bundles what the bind-and-login call needs: the third party's token and type, a member login
 * name and password, an autoLogin flag, two enum fields for entrance and way, and a list of
 * key-value strings. Indexes 0 to 6 are required; only contextList, at index 7, has require =
 * false. clone is the one method that does more than a plain copy, because it also reassigns
 * contextList.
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
 * Binds a third-party account to a member account and logs in (service 95009501).
 */
public class ThirdPartBindAndLoginRequest extends CtripBusinessBean implements Cloneable {

    public ThirdPartBindAndLoginRequest() {
        realServiceCode = "95009501";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String requestToken = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String thirdType = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String loginName = "";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String password = "";

    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "Boolean", type = SerializeType.Boolean)
    public boolean autoLogin = false;

    /**
     * The format text lists each wire code with an enum name and a label, 0, 1 and 2 here; the
     * field starts at LoginEntranceEnum.NULL, which the format does not list.
     */
    @SerializeField(format = "0=Login=主动登录页;1=LoginMask=被动登录页;2=Other=非网站类型适用", index = 5, length = 0, require = true, serverType = "LoginEntrance", type = SerializeType.Enum)
    public LoginEntranceEnum loginEntrance = LoginEntranceEnum.NULL;

    @SerializeField(format = "6=App=手机APP;12=Other=其他", index = 6, length = 0, require = true, serverType = "LoginWay", type = SerializeType.Enum)
    public LoginWayEnum loginWay = LoginWayEnum.NULL;

    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "KeyValueStringItem", type = SerializeType.List)
    public ArrayList<KeyValueStringItemModel> contextList = new ArrayList<KeyValueStringItemModel>();

    @Override
    public ThirdPartBindAndLoginRequest clone() {
        ThirdPartBindAndLoginRequest cloneObject = null;
        try {
            cloneObject = (ThirdPartBindAndLoginRequest) super.clone();
            // Runs after super.clone, so contextList is reassigned from
            // BusinessListUtil.cloneList; if cloneList throws, the catch logs it and the copy
            // already made is still returned, holding the original list.
            cloneObject.contextList = BusinessListUtil.cloneList(contextList);
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
