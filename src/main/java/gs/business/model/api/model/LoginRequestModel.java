/*
 * Request on BaseRequestModel that carries a login name, a password, a long SourceType, a device
 * id and third-party token strings, each string empty until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class LoginRequestModel extends BaseRequestModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String LoginName = "";

    public String Password = "";

    public long SourceType;

    public String DeviceUid = "";

    public String ThridToken = "";

    public String TokenType = "";

    public String ThridOpenId = "";

}
