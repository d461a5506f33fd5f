/*
 * A fuller shop list entry that adds a district id and names, a POI id and a nested CommentView to
 * the shop fields. Distance is text here, while Lat and Lon are doubles. Every string, list and
 * nested-object field starts non-null, as an empty string, an empty ArrayList or a new instance.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * [gs.business.model.api.model.ShopList_]
 */
public class ShopList_ implements Serializable{
    private static final long serialVersionUID = 1L;

    public long ShopId;
    public String DistrictName="";
    public String DistrictEName="";
    public String ShopName = "";
    public String ShopCoverImageUrl = "";
    public List<String> ShopRecommendGoodNames = new ArrayList<>();
    public String Distance ="";
    public long DistrictId;
    public boolean IsInChina;
    public List<String> ShopTagNames = new ArrayList<>();
    public double Lat;
    public double Lon;
    public long POIId;
    public double ShopScore;
    public long CommentCount;
    public boolean IsOverSeas;
    public double GSRank;

    public CommentView CommentView = new CommentView();
    public GlobalBuyInfo__ GlobalBuyInfo = new GlobalBuyInfo__();

}
