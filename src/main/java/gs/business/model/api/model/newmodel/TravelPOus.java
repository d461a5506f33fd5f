/*
 * Full description of a POI linked to a travel record. It holds validity, in-China and overseas
 * flags, names, pinyin and address, district, platform and relation status, and ordering by
 * SortIndex.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class TravelPOus implements Serializable {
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
     * These four nested objects are created eagerly, so reading through GoogleGeo, BaiduGeo or the
     * two comment-info fields needs no null check until something replaces them with null.
     */
    public GoogleGeo GoogleGeo = new GoogleGeo();
    public BaiduGeo BaiduGeo = new BaiduGeo();
    public long SortIndex;
    public long DistrictId;
    public String DistrictName = "";
    public PoiCommentInfo PoiCommentInfo = new PoiCommentInfo();
    public PoiCommentQuoteInfo PoiCommentQuoteInfo = new PoiCommentQuoteInfo();
    public long Platform;
    public long RelatedStatus;
    public String LastTime = "";
}
