/*
 * Response that adds one Token string, empty by default, to the BaseResponseModel base.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ValidVerifyCodeResponseModel extends BaseResponseModel implements Serializable {

public ValidVerifyCodeResponseModel() {
}

private static final long serialVersionUID = 1L;
public String Token="";
}
