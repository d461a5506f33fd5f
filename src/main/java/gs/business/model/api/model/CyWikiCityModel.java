/*
 * Holds a wiki district id as an int plus two names.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 城市Wiki
 */
public class CyWikiCityModel implements Serializable {
    /**
     * CyWiki目的地Id
     * 
     */
    public int DistrictId;
    /**
     * CyWik数据名称
     * 
     */
    public String CyWikiName;
    /**
     * CyWik城市名称
     * 
     */
    public String DistrictName;
    private static final long serialVersionUID = 1L;
    /**
     * The empty constructor sets nothing, so both strings start null and DistrictId 0, unlike
     * sibling classes that default to "".
     */
    public CyWikiCityModel() {
    }
}
