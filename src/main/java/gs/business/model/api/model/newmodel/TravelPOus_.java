/*
 * Has the same fields as TravelPOus, but its nested objects use the underscored types GoogleGeo_,
 * BaiduGeo_, PoiCommentInfo_ and PoiCommentQuoteInfo_. Copying between the two classes therefore
 * means rebuilding each nested object.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class TravelPOus_ implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean IsValid;
    public long CityId;
    public long TravelPOIId;
    public long PoiId;
    public String Name = "";
    public String PinYin = "";
    public String Address = "";
    public boolean IsCustomDefinition;
    public boolean IsInChina;
    public boolean IsOverSeas;
    public long PoiSourceType;
    public long PoiType;
    public boolean OnSale;
    public long BusinessId;
    /**
     * As in TravelPOus, each nested object starts as a fresh instance rather than null.
     */
    public GoogleGeo_ GoogleGeo = new GoogleGeo_();
    public BaiduGeo_ BaiduGeo = new BaiduGeo_();
    public long SortIndex;
    public long DistrictId;
    public String DistrictName = "";
    public PoiCommentInfo_ PoiCommentInfo = new PoiCommentInfo_();
    public PoiCommentQuoteInfo_ PoiCommentQuoteInfo = new PoiCommentQuoteInfo_();
    public long Platform;
    public long RelatedStatus;
    public String LastTime = "";
}
