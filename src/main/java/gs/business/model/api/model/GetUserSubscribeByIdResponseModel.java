/*
 * Holds a BargainGoodsList of BargainGoodsList____ entries, created empty in the constructor so it
 * is not null on a new instance.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 获取用户订阅详情
 */
public class GetUserSubscribeByIdResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<BargainGoodsList____> BargainGoodsList;

    public GetUserSubscribeByIdResponseModel() {

        BargainGoodsList = new ArrayList<>();

    }
}
