/*
 * Element of GetCyWikiCategoryListResponseModel.CategoryList: an int CategoryId and TotalCount,
 * and a CategoryName that stays null until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCyWikiCategoryListSubResponseModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public int CategoryId;
    public String CategoryName;
    public int TotalCount;

    public GetCyWikiCategoryListSubResponseModel() {
    }

}
