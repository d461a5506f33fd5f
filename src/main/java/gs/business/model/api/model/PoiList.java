/*
 * Serializable search hit with poi and resource ids, a type, the district and a redirect string;
 * strings start empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class PoiList implements Serializable {

    private static final long serialVersionUID = 1L;

    public long PoiId;

    public String PoiName = "";

    public long ResourceId;

    public String PoiType = "";

    public long DistrictId;

    public String DistrictName = "";

    public String RedirectUrl = "";

}
