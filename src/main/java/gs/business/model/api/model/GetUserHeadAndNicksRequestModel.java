package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：用户头像/昵称
 */
public class GetUserHeadAndNicksRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<String> UserAuthList;

    /**
     * Instantiates a new Get user head and nicks request model.
     */
    public GetUserHeadAndNicksRequestModel() {        
        // Starts empty, so an unset request carries zero entries rather than null.
        UserAuthList = new ArrayList<>();
    }
}
