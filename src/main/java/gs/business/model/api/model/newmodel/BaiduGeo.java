/*
 * Serializable Lat and Lon pair held as long integers, zero by default.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class BaiduGeo implements Serializable {

    public BaiduGeo() {
    }

    private static final long serialVersionUID = 1L;
    public long Lat;
    public long Lon;
}
