/*
 * Response holding a WeekendTravelPushProductList of items of the same-named type; the list starts
 * empty, and in this class the bare name in an expression means the field.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetWeenkendTravelPushProdcutResponseModel extends BaseResponseModel implements Serializable {

    public GetWeenkendTravelPushProdcutResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public List<WeekendTravelPushProductList> WeekendTravelPushProductList=new ArrayList<>();
}
