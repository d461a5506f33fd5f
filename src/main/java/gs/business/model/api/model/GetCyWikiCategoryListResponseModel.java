/*
 * Response holding a CategoryList of GetCyWikiCategoryListSubResponseModel rows; the list is
 * created empty, so it is non-null until reassigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCyWikiCategoryListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<GetCyWikiCategoryListSubResponseModel> CategoryList = new ArrayList<GetCyWikiCategoryListSubResponseModel>();

    public GetCyWikiCategoryListResponseModel() {
    }
}
