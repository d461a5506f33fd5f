/*
 * Serializable merchant with an id, a name, a double RebatePercent, gift text and three nested
 * objects, each created eagerly so none starts null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Merchant implements Serializable {

    private static final long serialVersionUID = 1L;

    public long MerchantId;

    public String MerchantName = "";

    public double RebatePercent;

    public String Gift = "";

    public RebateInfo RebateInfo = new RebateInfo();

    public PhotoAward PhotoAward = new PhotoAward();

    public BarCodeInfo BarCodeInfo = new BarCodeInfo();

}
