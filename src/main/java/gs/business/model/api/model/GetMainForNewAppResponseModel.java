/*
 * Response made of five lists, of BannerList_, HotThemeList, DistrictList_, JournalList_ and
 * CyWikiList_ entries, plus a TodayChat object and a Switches string; all are created empty or ""
 * at construction, so none is null until reassigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMainForNewAppResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<BannerList_> BannerList = new ArrayList<BannerList_>();
    public List<HotThemeList> HotThemeList = new ArrayList<HotThemeList>();
    public List<DistrictList_> DistrictList = new ArrayList<DistrictList_>();
    public List<JournalList_> JournalList = new ArrayList<JournalList_>();
    public List<CyWikiList_> CyWikiList = new ArrayList<CyWikiList_>();
    public TodayChat TodayChat = new TodayChat();
    public String Switches = "";

    public GetMainForNewAppResponseModel() {
    }
}
