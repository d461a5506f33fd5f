/*
 * Serializable record of one goods item with its text, cover image, district names, image count
 * and a list of ShopList_ entries.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    public long GoodsId;

    public String Name = "";

    public String Introduction = "";

    public String GoodsCoverImageUrl = "";

    public long DistrictId;

    public String DistrictName = "";

    public String DistrictEName = "";

    public long GoodsImageCount;

    /**
     * Created empty, so callers can iterate over it or add to it without a null check; it stays
     * empty until filled.
     */
    public List<ShopList_> ShopList = new ArrayList<ShopList_>();

}
