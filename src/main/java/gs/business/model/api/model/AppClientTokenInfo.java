/*
 * Client token record that pairs Uid with ClientToken, phone type and IDFA, all starting as empty
 * strings.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class AppClientTokenInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String Uid = "";
    public String ClientToken = "";
    public String PhoneType = "";
    public String IDFA = "";/*唯一标示*/
}
