/*
 * Pairs a TotalCount with a list of RankDestInfo entries, which the constructor creates empty so a
 * new instance never holds null in that field.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRankDestInfoByParentIdResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long TotalCount;
    
    public List<RankDestInfo> RankDestInfo;

    public GetRankDestInfoByParentIdResponseModel() {

        RankDestInfo = new ArrayList<>();
    }
}
