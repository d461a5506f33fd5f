/*
 * Aggregate reply for one district: counts, names, in-country and oversea flags, cover image, POI
 * counts, journey and travel lists, weather, praise text, wiki entries, top ranks, next districts
 * and flight info. Every object and list field is pre-created, so on a new instance none of them
 * is null.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDistrictInfoForGsAppResponseModel extends BaseResponseModel implements Serializable {

    public GetDistrictInfoForGsAppResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public long JourneyCount;
    public long TravelCount;
    public long ImageCount;
    public long GuideCount;
    public String DistrictName="";
    public String DistrictEName="";
    public boolean IsInChina;
    public long OverseaType;
    public boolean HasSightImages;
    public String DistrictCovImgUrl="";
    /**
     * Several fields share their type's name; inside this class a bare name such as
     * DistrictPoiCount in an expression resolves to the field, not the type.
     */
    public DistrictPoiCount DistrictPoiCount=new DistrictPoiCount();
    public List<JourneyInfoList> JourneyInfoList=new ArrayList<>();
    public List<TravelInfoList> TravelInfoList=new ArrayList<>();
    public WeatherData WeatherData=new WeatherData();
    public String DistrictPraise="";
    public List<CyWikiEntryList> CyWikiEntryList=new ArrayList<>();
    public List<TopRankList> TopRankList=new ArrayList<>();
    public List<NextDistrict> NextDistricts=new ArrayList<>();
    public FlightInfo FlightInfo=new FlightInfo();
    public long TopRankCount;
    public long FullCyWikiDistrictId;
    public boolean IsOversea;
    public boolean IsFoodSelected;
    public long DistrictId;
}
