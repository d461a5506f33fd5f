/*
 * Holds the outcome of checking a third-party token: a result code and message, then five required
 * strings at indexes 2 to 6 (uID, accessToken, openID, bindedEmail, bindedMobilePhone). Until it
 * is filled, each string reads as empty text rather than null.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Third-party token check answer (service 95009601).
 */
public class ThirdPartAuthenticateResponse extends CtripBusinessBean implements Cloneable {

    public ThirdPartAuthenticateResponse() {
        realServiceCode = "95009601";
    }

    /**
     * result is the only Int4 field here; the other six fields use the Dynamic string type.
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String uID = "";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String accessToken = "";

    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String openID = "";

    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String bindedEmail = "";

    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String bindedMobilePhone = "";

    @Override
    public ThirdPartAuthenticateResponse clone() {
        ThirdPartAuthenticateResponse cloneObject = null;
        try {
            // Since all seven fields are ints or immutable Strings, the copy from super.clone does
            // not share changeable state with the original; a failure is logged and null is
            // returned.
            cloneObject = (ThirdPartAuthenticateResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
