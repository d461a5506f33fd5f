/*
 * Same double Lng and Lat shape as BCoord, as a distinct serializable type.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class GCoord implements Serializable {

    public GCoord() {
    }

    private static final long serialVersionUID = 1L;
    public double Lng;
    public double Lat;
}
