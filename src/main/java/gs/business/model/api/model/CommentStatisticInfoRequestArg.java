/*
 * Carries the arguments of a comment star-statistics request: POI and business ids, a business
 * type, and star and tourist-type filters, all longs starting at 0.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 商户点评统计星级信息
 */
public class CommentStatisticInfoRequestArg implements Serializable {
    /**
     * POI唯一Id
     * 
     */
	public long POIId;
    /**
     * 业务Id
     * 
     */
	public long BusinessId;
    /**
     * 业务类型
     * 
     */
	public long BusinessType;
    /**
     * 星级类型
     * 
     */
	public long StarFilter;
    /**
     * 出游类型
     * 
     */
	public long TouristTypeFilter;

    private static final long serialVersionUID = 1L;

    public CommentStatisticInfoRequestArg() {
	    POIId = 0;
	    BusinessId = 0;
	    BusinessType = 0;
	    // Both filters start at 0, so a request built without setting them sends 0 for each.
	    StarFilter = 0;
	    TouristTypeFilter = 0;
    }

}
