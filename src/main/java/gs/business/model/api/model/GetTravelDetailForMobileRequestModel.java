/*
 * Carries a list of Ids to fetch, a CtripUid string, picture width and height, two flags and a
 * TemplateVersion.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTravelDetailForMobileRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<Long> Ids;

    public String CtripUid;

    public long PictureWidth;

    public long PictureHeight;

    public boolean Replaced;

    public boolean NoNeedContent;

    /**
     * @Field TemplateVersion : 模板版本
     */
    public int TemplateVersion;

    /**
     * Instantiates a new Get travel detail for mobile request model.
     */
    public GetTravelDetailForMobileRequestModel() {

        Ids = new ArrayList<>();

        CtripUid = "";

        // TemplateVersion defaults to 2 here, whereas GetTravelListForMobileRequestModel sets its
        // own to 0, so callers needing another version must overwrite it.
        TemplateVersion = 2;

    }
}
