/*
 * Node entry whose Poi and Media start as fresh empty objects, so neither is null.
 */
package gs.business.model.api.model.newmodel;

public class Node implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String Date = "";
	public java.lang.String Text = "";
	public long NodeType;
	public Poi Poi = new Poi();
	public Media Media = new Media();

}
