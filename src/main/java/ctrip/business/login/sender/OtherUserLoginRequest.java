/*
 * Four required strings, userId, password, uUID and deviceToken in index order 0 to 3, make up the
 * member login written for realServiceCode 95003001, which OtherUserLoginResponse also sets. Each
 * starts as "" and is sent exactly as assigned, because nothing in the class transforms them.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Member login with user id and password (both in EncryptUtil form) (service 95003001).
 */
public class OtherUserLoginRequest extends CtripBusinessBean implements Cloneable {

    public OtherUserLoginRequest() {
        realServiceCode = "95003001";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String userId = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String password = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String uUID = "";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String deviceToken = "";

    /**
     * On a failed copy the exception is only logged, and null is returned.
     */
    @Override
    public OtherUserLoginRequest clone() {
        OtherUserLoginRequest cloneObject = null;
        try {
            cloneObject = (OtherUserLoginRequest) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
