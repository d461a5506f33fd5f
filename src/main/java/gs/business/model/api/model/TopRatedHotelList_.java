/*
 * Reduced hotel list entry that keeps the names, image, minimum price, distance and comment
 * figures but has no coordinates, star levels or group flag.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 旅游酒店列表
 * 
 *
 */
public class TopRatedHotelList_ implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long HotelId;
	public String HotelName = "";
	public String HotelSplitCName = "";
	public String HotelSplitEName = "";
	public String ImageUrl = "";
	public String HotelEName = "";
	public String HotelPinYin = "";
	public double MinPrice;
	public double Distance;
	public long CommentCount;
	public double CommentRating;

}
