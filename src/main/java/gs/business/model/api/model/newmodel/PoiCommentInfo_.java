/*
 * Repeats PoiCommentInfo's field list as a distinct class; a change to one type's fields does not
 * carry over to the other.
 */
package gs.business.model.api.model.newmodel;

public class PoiCommentInfo_ implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long CommentId;
	public long Platform;
	public long AvgPrice;
	public java.lang.String Content = "";
	public long ContentId;
	public long TravelPOIId;
	public long ServiceRating;
	public long AtmosphereRating;
	public long CreatorId;
	public long FoodRating;
	public long CommentStatus;
	public long AllRating;

}
