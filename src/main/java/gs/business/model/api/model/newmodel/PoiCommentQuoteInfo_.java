/*
 * Same six long fields as PoiCommentQuoteInfo, declared as a separate, unrelated type.
 */
package gs.business.model.api.model.newmodel;

public class PoiCommentQuoteInfo_ implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long ContentId;
	public long CommentQuteId;
	public long TravelPOIId;
	public long TravelId;
	public long BusinessId;
	public long BusinessType;

}
