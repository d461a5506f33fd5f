/*
 * One page of cugs, with a total count and a result object.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.ResponseBean;
import gs.business.retrofit2.models.newmodel25.CugInfo;
import gs.business.retrofit2.models.newmodel25.ResultDto;

import java.util.ArrayList;
import java.util.List;

/* 获取闺蜜圏列表 */
public class GetCugListResponse extends ResponseBean{

    public int totalCount = 0;
    /**
     * Both result and cugList start non-null, so a fresh instance reads as zero items.
     */
    public ResultDto result = new ResultDto();
    public List<CugInfo> cugList = new ArrayList<>();
}
