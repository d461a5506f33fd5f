/*
 * Pairs a departure district id with its name; the constructor sets them to 0 and the empty
 * string.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 城市对象
 */
public class DepartureIdList implements Serializable {
    /**
     * 城市Id
     * 
     */
    public long DistrictId;
    /**
     * 城市名称
     * 
     */
    public String DistrictName;

    private static final long serialVersionUID = 1L;

    public DepartureIdList() {
        DistrictId = 0;
        DistrictName = "";
    }

}
