/*
 * Place reference linking district, POI and resource ids; IsNewPoi is false and every id is 0
 * until set.
 */
package gs.business.model.api.model.newmodel;

public class Poi implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long DistrictId;
	public java.lang.String PoiName = "";
	public long PoiId;
	public long ResourceType;
	public long ResourceId;
	public boolean IsNewPoi;
	public long RelatedStatus;

}
