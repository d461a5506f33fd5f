/*
 * Response holding a CategoryList, declared as an ArrayList of CategorySubModel and created empty,
 * so it is non-null until reassigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCyWikiByCategoryIdResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<CategorySubModel> CategoryList = new ArrayList<CategorySubModel>();

    public GetCyWikiByCategoryIdResponseModel() {
    }
}
