/*
 * Journey summary with an id, a day count and a point count as longs, and three strings defaulting
 * to empty.
 */
package gs.business.model.api.model.newmodel;

public class JourneyInfoList implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long JourneyId;
	public long JourneyDayCount;
	public java.lang.String ImgUrl = "";
	public java.lang.String Desc = "";
	public long TourismPointCount;
	public java.lang.String TagsDesc = "";

}
