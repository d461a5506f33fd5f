/*
 * Serializable row of goods, district and image ids with their names and URL; strings start empty
 * and ids start at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GoodsList implements Serializable {

    private static final long serialVersionUID = 1L;

    public long GoodsId;

    public String GoodsName = "";

    public long DistrictId;

    public String DistrictName = "";

    public long ImageId;

    public String ImageUrl = "";

}
