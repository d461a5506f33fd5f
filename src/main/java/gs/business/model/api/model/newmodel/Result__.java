/*
 * District summary with id, city id and page type as longs, and name, English name, type and
 * introduction as strings.
 */
package gs.business.model.api.model.newmodel;

public class Result__ implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String DistrictType = "";
	public long CityId;
	public java.lang.String Name = "";
	public long PageType;
	public long Id;
	public java.lang.String EName = "";
	public java.lang.String Introduce = "";

}
