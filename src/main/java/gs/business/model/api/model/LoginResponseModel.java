/*
 * Response on BaseResponseModel with user profile strings, long Gender and VipGrade values, and
 * two expiry fields. ExpirationMinutes and Expiration are stored independently and neither is
 * computed from the other here, so changing one leaves the other as it was.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class LoginResponseModel extends BaseResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String UserID = "";

    public String UserName = "";

    public String MobilePhone = "";

    public String BindedMobilePhone = "";

    public String Address = "";

    public String PostCode = "";

    public long Gender;

    public String Birthday = "";

    public String Email = "";

    public long VipGrade;

    public String VipGradeRemark = "";

    public String SignUpDate = "";

    public String Authentication = "";

    public long ExpirationMinutes;

    public String Expiration = "";

}
