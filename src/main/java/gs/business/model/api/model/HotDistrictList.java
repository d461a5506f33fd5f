/*
 * Serializable district row with an id, three name forms, double coordinates, a path string and a
 * cover image; strings start empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class HotDistrictList implements Serializable {

    private static final long serialVersionUID = 1L;

    public long DistrictId;

    public String CName = "";

    public String PinYin = "";

    public String EName = "";

    public double Lon;

    public double Lat;

    public String DistrictPath = "";

    public String CoverImg = "";

}
