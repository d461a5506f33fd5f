/*
 * Same long Lat and Lon pair as BaiduGeo, declared as a separate, non-interchangeable type.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class BaiduGeo_ implements Serializable {

    public BaiduGeo_() {
    }

    private static final long serialVersionUID = 1L;
    public long Lat;
    public long Lon;
}
