/*
 * Adds a cover image, introduction text and two lists to BaseResponseModel; the lists are created
 * empty, so a fresh instance iterates them without a null check. The OverseaDistrictList name is
 * used for both a field and its element class.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotThemeListResponseModel extends BaseResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String CoverImg = "";

    public String Introduction = "";

    public List<DistrictList__> DistrictList = new ArrayList<DistrictList__>();

    public List<OverseaDistrictList> OverseaDistrictList = new ArrayList<OverseaDistrictList>();

}
