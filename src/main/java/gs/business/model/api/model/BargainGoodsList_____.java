/*
 * Minimal bargain entry: title, type name, cover image, discount and both prices as doubles, plus
 * type and goods ids, with no destination or expiry data.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// 泛对象
public class BargainGoodsList_____ implements Serializable {
    private static final long serialVersionUID = 1L;

    public String Title = "";
    public String BargainTypeName = "";
    public String CoverImageUrl = "";
    public double Discount;
    public double Price;
    public double BargainPrice;
    public long BargainType;
    public long BargainGoodsId;

}
