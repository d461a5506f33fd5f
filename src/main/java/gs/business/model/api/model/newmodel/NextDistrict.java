/*
 * Names a district by a string Name and a long DistrictId.
 */
package gs.business.model.api.model.newmodel;

public class NextDistrict implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String Name = "";
	public long DistrictId;

}
