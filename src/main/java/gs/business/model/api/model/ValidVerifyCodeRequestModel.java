/*
 * Request data for checking a code: phone number text, a numeric SendType and the code text, added
 * on the BaseRequestModel base.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ValidVerifyCodeRequestModel extends BaseRequestModel implements Serializable {

public ValidVerifyCodeRequestModel() {
}

private static final long serialVersionUID = 1L;
public String MobilePhone="";
public long SendType;
public String VerifyCode="";
}
