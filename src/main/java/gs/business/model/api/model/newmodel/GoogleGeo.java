/*
 * Serializable Lon and Lat pair held as long integers, zero by default.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class GoogleGeo implements Serializable {

    public GoogleGeo() {
    }

    private static final long serialVersionUID = 1L;
    public long Lon;
    public long Lat;
}
