/*
 * Holds the third-party login answer in the same shape as ThirdPartBindAndLoginResponse: a result
 * code, a message and a ticket at indexes 0 to 2, all required and starting at 0 or empty text.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Third-party login answer with the login ticket (service 95009101).
 */
public class ThirdPartLoginResponse extends CtripBusinessBean implements Cloneable {

    public ThirdPartLoginResponse() {
        realServiceCode = "95009101";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String ticket = "";

    @Override
    public ThirdPartLoginResponse clone() {
        ThirdPartLoginResponse cloneObject = null;
        try {
            // The copy needs nothing beyond super.clone because no field can be changed in place;
            // on failure the exception is logged and the method returns null.
            cloneObject = (ThirdPartLoginResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
