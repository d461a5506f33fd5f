/*
 * Response holding a CheaperGoods object, created empty at construction, and a VersionCount that
 * stays zero until filled in.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCheaperGoodsListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public gs.business.model.api.model.CheaperGoods CheaperGoods = new gs.business.model.api.model.CheaperGoods();
    public long VersionCount;

    public GetCheaperGoodsListResponseModel() {
    }
}
