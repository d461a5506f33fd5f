/*
 * Same long Lon and Lat pair as GoogleGeo, as a separate, non-interchangeable type.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class GoogleGeo_ implements Serializable {

    public GoogleGeo_() {
    }

    private static final long serialVersionUID = 1L;
    public long Lon;
    public long Lat;
}
