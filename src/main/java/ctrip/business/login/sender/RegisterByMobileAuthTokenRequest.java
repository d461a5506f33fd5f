/*
 * The serializer writes this bean for realServiceCode 95008701, the code
 * RegisterByMobileAuthTokenResponse also sets. It holds eight required strings at indexes 0 to 7:
 * the token and password, then iP, deviceID, oSVersion, longitude, latitude and sourceID. All of
 * them start as "" and are sent exactly as assigned.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Registration with a mobile auth token (service 95008701).
 */
public class RegisterByMobileAuthTokenRequest extends CtripBusinessBean implements Cloneable {

    public RegisterByMobileAuthTokenRequest() {
        realServiceCode = "95008701";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String token = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String password = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String iP = "";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String deviceID = "";

    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String oSVersion = "";

    /**
     * Longitude and latitude are plain strings, so the caller must turn a value such as 121.47
     * into text and chooses its precision.
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String longitude = "";

    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String latitude = "";

    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String sourceID = "";

    /**
     * Returns the parent's clone cast to this class; if copying throws, the exception is logged
     * and null is returned.
     */
    @Override
    public RegisterByMobileAuthTokenRequest clone() {
        RegisterByMobileAuthTokenRequest cloneObject = null;
        try {
            cloneObject = (RegisterByMobileAuthTokenRequest) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
