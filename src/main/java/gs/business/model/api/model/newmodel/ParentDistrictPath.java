/*
 * District path entry with ids, names, time-zone data, a score and flags; Strings start empty and
 * both lists start empty.
 */
package gs.business.model.api.model.newmodel;

public class ParentDistrictPath implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long Id;
	public long UTCOffset;
	public long CityId;
	public java.lang.String Name = "";
	public java.lang.String DistrictType = "";
	public java.lang.String Url = "";
	public java.lang.String EName = "";
	public java.lang.String PinYin = "";
	/**
	 * Holds boxed Long values, so an element may be null, and unboxing it into a long throws
	 * NullPointerException.
	 */
	public java.util.List<Long> CityIds = new java.util.ArrayList<Long>();
	public java.lang.String TimeZoneName = "";
	public java.lang.String SeoEName = "";
	public long ImageCount;
	public double Score;
	public java.lang.String ThreeCode = "";
	public boolean IsOverseas;
	public java.util.List<String> Aliases = new java.util.ArrayList<String>();
	public boolean IsGsShow;
	public boolean InChina;

}
