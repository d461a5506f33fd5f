/*
 * Serializable pair of double coordinates, both 0.0 until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GoogleGeo implements Serializable {

    private static final long serialVersionUID = 1L;

    public double Lat;

    public double Lon;

}
