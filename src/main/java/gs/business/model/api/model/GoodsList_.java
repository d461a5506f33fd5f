/*
 * Carries exactly the fields of GoodsList, but as a distinct type it has to be copied field by
 * field rather than cast.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GoodsList_ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long GoodsId;

    public String GoodsName = "";

    public long DistrictId;

    public String DistrictName = "";

    public long ImageId;

    public String ImageUrl = "";

}
