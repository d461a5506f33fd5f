/*
 * One shop in a list. It holds district ids and names, the shop name and cover image, scores,
 * coordinates and comment count, plus China and overseas flags. It also holds recommended goods
 * and tag names, distance text and GlobalBuyInfo. Strings start empty, and both lists and
 * GlobalBuyInfo start as new objects, so no object field starts null.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 泛对象
public class AllShopList implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long DistrictId;
	public String DistrictName = "";
	public String DistrictEName = "";
	public String ZoneName = "";
	public String ShopCoverImageUrl = "";
	public double GSRank;
	public long POIId;
	public double Lat;
	public double Lon;
	public long ShopId;
	public String ShopName = "";
	public double ShopScore;
	public long CommentCount;
	public boolean IsInChina;
	public boolean IsOverSeas;
	public List<String> ShopRecommendGoodNames = new ArrayList<String>();
	public String Distance = "";
	public List<String> ShopTagNames = new ArrayList<String>();
	public GlobalBuyInfo GlobalBuyInfo = new GlobalBuyInfo();

}
