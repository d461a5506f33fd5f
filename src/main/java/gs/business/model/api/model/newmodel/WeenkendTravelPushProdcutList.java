/*
 * Same shape as WeekendTravelPushProductList except that the id field is spelled ProdcutId, so any
 * name-based mapping sees a different key for the id.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class WeenkendTravelPushProdcutList implements Serializable {
    private static final long serialVersionUID = 1L;
    public long ProdcutId;
    public String ProductName = "";
    public String SubTitle = "";
    public String ImageUrl = "";
    public String H5Url = "";
}
