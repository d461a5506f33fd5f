/*
 * One story node: a date, text, a numeric NodeType, and media, POI and new-media parts that are
 * all created up front so none is null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

//泛对象
public class AddMicroStoryNodeModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String Date = "";
	public String Text = "";
	public int NodeType = 0;
	public MediaNode Media = new MediaNode();
	public PoiNodeModel Poi = new PoiNodeModel();
	public NewMediaModel NewMedia = new NewMediaModel();
}
