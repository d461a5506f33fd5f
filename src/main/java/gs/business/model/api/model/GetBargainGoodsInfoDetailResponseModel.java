/*
 * Response holder for a single BargainGoodsInfo, created empty at construction so the field is
 * non-null until something assigns over it.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetBargainGoodsInfoDetailResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public gs.business.model.api.model.BargainGoodsInfo BargainGoodsInfo = new gs.business.model.api.model.BargainGoodsInfo();
    public GetBargainGoodsInfoDetailResponseModel() {
    }
}
