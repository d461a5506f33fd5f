/*
 * Response made of four lists, BannerList, DistrictList, JournalList and SaleList, each created
 * empty with the response, so any section left unfilled reads as an empty list rather than null.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHomeCityMainForNewAppResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<BannerList> BannerList = new ArrayList<BannerList>();
    public List<DistrictList> DistrictList = new ArrayList<DistrictList>();
    public List<JournalList> JournalList = new ArrayList<JournalList>();
    public List<SaleList> SaleList = new ArrayList<SaleList>();

    public GetHomeCityMainForNewAppResponseModel() {
    }
}
