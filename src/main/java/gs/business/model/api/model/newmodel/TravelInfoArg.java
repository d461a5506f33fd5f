/*
 * Argument bundle naming one travel record by TravelId, BusinessId and BusinessType, with the user
 * id, client and server IP and port, and device number and version. NotFromCache defaults to
 * false.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class TravelInfoArg implements Serializable {
    private static final long serialVersionUID = 1L;
    public long BusinessId;
    public long TravelId;
    public long UserId;
    public long ClientPort;
    public String ClientIp = "";
    public long ServerPort;
    public String ServerIp = "";
    public boolean NotFromCache;
    public long BusinessType;
    public String DeviceNo = "";
    public String DeviceVersion = "";
}
