/*
 * Request carrying a titled entry with id, version, publish time, cover image id, a Node list,
 * long coordinates, device details and district ids.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSAddWeiTravelForGsAppRequestModel extends BaseRequestModel implements Serializable {

    public GSAddWeiTravelForGsAppRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public long Id;
    public long Version;
    public String Title="";
    public String PublishTime="";
    public long CoverImageId;
    public String PlatformVersion="";
    /**
     * Created empty; as a List it keeps nodes in the order they are added.
     */
    public List<Node> Nodes=new ArrayList<>();
    public long Lat;
    public long Lon;
    public String Ip="";
    public String IMEI="";
    public String ClientId="";
    public String MobileModel="";
    public List<Long> DistrictIds=new ArrayList<>();
}
