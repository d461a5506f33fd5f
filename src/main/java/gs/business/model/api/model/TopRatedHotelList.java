/*
 * One hotel entry in a ranked hotel list, with names in several forms, an image, GLon/GLat
 * coordinates, star and diamond levels as doubles, distance, minimum price, a group flag and
 * comment figures. String fields start empty and numeric ones start at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 旅游酒店列表
 * 
 *
 */
public class TopRatedHotelList implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**酒店id*/
	public long HotelId;
	 /**酒店名称*/
	public String HotelName = "";
	public String HotelSplitCName = "";
	public String HotelSplitEName = "";
	/**酒店图片*/
	public String ImageUrl = "";
	public String HotelEName = "";
	public double GLon;
	public double GLat;
	/**酒店星级评分*/
	public double HotelStar;
	public double HotelDiamondLevel;
	public String HotelPinYin = "";
	/**距离*/
	public double Distance;
	/**酒店最低价格*/
	public double MinPrice;
	/**是否为团*/
	public boolean IsGroup;
	/**评论数*/
	public long CommentCount;
	/**评论评分*/
	public double CommentRating;
}
