/*
 * Serializable holder of a RebateByPercentInfo and a RebateByAmountInfo, both created eagerly,
 * plus a long Type; both objects exist whatever Type holds.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class PoiRebateDetailInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public RebateByPercentInfo RebateByPercentInfo = new RebateByPercentInfo();

    public RebateByAmountInfo RebateByAmountInfo = new RebateByAmountInfo();

    public long Type;

}
