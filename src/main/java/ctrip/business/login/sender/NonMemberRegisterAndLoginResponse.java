/*
 * Holds two required fields, result (Int32, index 0) and resultMessage (Dynamic string, index 1),
 * which stay 0 and "" until the serializer fills them. The constructor fixes realServiceCode for
 * every instance.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Guest register-and-login answer (service 95008901).
 */
public class NonMemberRegisterAndLoginResponse extends CtripBusinessBean implements Cloneable {

    public NonMemberRegisterAndLoginResponse() {
        realServiceCode = "95008901";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Callers must null-check the copy, because any exception from super.clone() is logged and
     * null comes back in place of the copy.
     */
    @Override
    public NonMemberRegisterAndLoginResponse clone() {
        NonMemberRegisterAndLoginResponse cloneObject = null;
        try {
            cloneObject = (NonMemberRegisterAndLoginResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
