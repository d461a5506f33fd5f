/*
 * Coordinate pair with Lat and Lon as doubles, spelled Lon here rather than BCoord's Lng.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// 泛对象
public class BaiduGeo implements Serializable {
	private static final long serialVersionUID = 1L;

	public double Lat;
	public double Lon;

}
