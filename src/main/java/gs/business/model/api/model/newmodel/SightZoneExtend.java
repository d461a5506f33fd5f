/*
 * Zone strings plus a boxed CityIds list; its elements may be null, so unboxing each needs a
 * check.
 */
package gs.business.model.api.model.newmodel;

public class SightZoneExtend implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String GDistrictGeneralZone = "";
	public java.lang.String BDistrictGeneralZone = "";
	public java.util.List<Long> CityIds = new java.util.ArrayList<Long>();
	public java.lang.String GDDistrictGeneralZone = "";

}
