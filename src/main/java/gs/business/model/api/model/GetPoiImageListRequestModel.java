package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPoiImageListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String PoiType;
    public long PoiId;
    public long Start;
    public long Count;
    public List<String> ImageSize;
    public String LastUpdateTime;
    public String Source;
    public List<Long> PoiIds;
    public boolean OnlyCopyright;


    /**
     * Instantiates a new Get poi image list request model.
     */
    public GetPoiImageListRequestModel() {
        PoiType = "";
        // Strings start as "" and lists as empty ArrayLists, so a new instance holds no null
        // there; numeric fields stay 0 and OnlyCopyright false.
        ImageSize = new ArrayList<>();
        LastUpdateTime = "";
        Source = "";
        PoiIds = new ArrayList<>();
    }
}
