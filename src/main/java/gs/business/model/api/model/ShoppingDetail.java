/*
 * Detail record for one shopping place: names in several forms, a description, address and
 * coordinates, ratings as doubles, counts as longs and a list of phone numbers. String fields
 * start as empty strings and Tels starts as an empty ArrayList, so code that reads a newly created
 * instance meets no null values.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物详情
 * [gs.business.model.api.model.ShoppingDetail]
 */
public class ShoppingDetail implements Serializable{
    private static final long serialVersionUID = 1L;
    public String Name="";
    public String Description="";
    public long CommentCount;
    public long POIId;
    public long Id;
    public String ImageUrl = "";
    public double GoodsStar;
    public String DistrictName="";
    public long DistrictId;
    public double ServiceStar;
    public double EnvironmentStar;
    public double Lat;
    public double Lon;
    public boolean InChina;
    public String Address="";
    public long CityId;
    public double GoodCommentRate;
    public double CommentScore;
    public double GSRank;
    public String OpenTime="";
    public long ImageCount;
    public String EnName="";
    public String LocalName="";
    public String WebSite="";
    public String Transit="";
    public List<String> Tels = new ArrayList<>();

}
