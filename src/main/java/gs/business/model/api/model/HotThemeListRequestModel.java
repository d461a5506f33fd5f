/*
 * Adds theme and district ids, int paging values and a double position to BaseRequestModel, all
 * zero until set; a position of 0.0, 0.0 is also a real point, so these fields alone can't show
 * that no position was given.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class HotThemeListRequestModel extends BaseRequestModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public long ThemeId;

    public long DistrictId;

    public int PageIndex;

    public int PageSize;

    public double Longitude;

    public double Latitude;

}
