/*
 * Serializable pair of double coordinates, Lng and Lat, both 0.0 by default.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class BCoord implements Serializable {

    public BCoord() {
    }

    private static final long serialVersionUID = 1L;
    public double Lng;
    public double Lat;
}
