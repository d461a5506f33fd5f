/*
 * Ties a comment quote to content, POI, travel and business ids, all held as longs.
 */
package gs.business.model.api.model.newmodel;

public class PoiCommentQuoteInfo implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long ContentId;
	public long CommentQuteId;
	public long TravelPOIId;
	public long TravelId;
	public long BusinessId;
	public long BusinessType;

}
