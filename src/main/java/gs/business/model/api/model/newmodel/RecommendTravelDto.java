/*
 * Wraps a TravelDto that is created non-null at construction, plus a RecommendDate string
 * defaulting to empty.
 */
package gs.business.model.api.model.newmodel;

public class RecommendTravelDto implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public TravelDto TravelDto = new TravelDto();
	public java.lang.String RecommendDate = "";

}
