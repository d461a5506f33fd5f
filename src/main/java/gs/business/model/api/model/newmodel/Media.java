/*
 * Media record whose Lon and Lat are longs, so they hold whole numbers only.
 */
package gs.business.model.api.model.newmodel;

public class Media implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long PhsId;
	public java.lang.String Name = "";
	public long Lon;
	public long Lat;
	public java.lang.String Date = "";

}
