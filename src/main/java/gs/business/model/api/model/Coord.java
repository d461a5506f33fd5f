/*
 * A latitude and longitude pair as doubles, both 0 on construction, which is itself a valid point.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Coord implements Serializable {
    /**
     * 纬度
     * 
     */
    public double Lat;
    /**
     * 经度，地球十进制表示法
     * 
     */
    public double Lng;

    private static final long serialVersionUID = 1L;

    public Coord() {
        Lat = 0;
        Lng = 0;
    }

}
