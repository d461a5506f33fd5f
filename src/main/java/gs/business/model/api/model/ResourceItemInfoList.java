/*
 * Serializable single resource record: id, type, name, POI, price, score, coordinates and a
 * collected flag.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ResourceItemInfoList implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public long ResourceId;
	public long ResourceType;
	public String CName = "";
	public long PoiId;
	public double Price;
	public double CommentScore;
	public double Lat;
	public double Lon;
	/**
	 * Held as a number here, unlike the boolean InChina in other models.
	 */
	public long InChina;
	public boolean IsCollected;

}
