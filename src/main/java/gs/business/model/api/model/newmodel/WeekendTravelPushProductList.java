/*
 * One pushed product: a numeric id, a name, a subtitle, an image URL and an H5 page URL, with the
 * strings defaulting to empty.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class WeekendTravelPushProductList implements Serializable {
    private static final long serialVersionUID = 1L;
    public long ProductId;
    public String ProductName = "";
    public String SubTitle = "";
    public String ImageUrl = "";
    public String H5Url = "";
}
