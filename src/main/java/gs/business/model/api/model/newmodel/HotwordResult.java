/*
 * One hot-word entry made of four strings, each defaulting to empty so none starts null.
 */
package gs.business.model.api.model.newmodel;

public class HotwordResult implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String Title = "";
	public java.lang.String Type = "";
	public java.lang.String DistrictName = "";
	public java.lang.String Url = "";

}
