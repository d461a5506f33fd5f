/*
 * Comment record of ids, ratings and text; PoiCommentInfo_ has identical fields but is a separate
 * type, so converting means copying each field.
 */
package gs.business.model.api.model.newmodel;

public class PoiCommentInfo implements java.io.Serializable {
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
