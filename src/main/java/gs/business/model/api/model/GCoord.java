/*
 * Latitude and longitude pair stored as doubles; both start at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/** 描述地图上的一个坐标。 */
public class GCoord implements Serializable {
	private static final long serialVersionUID = 1L;

	public double Lat;
	public double Lng;

}
