/*
 * Response with the details of one cug; result starts non-null, while cugDetail starts null.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.ResponseBean;
import gs.business.retrofit2.models.newmodel25.CugDetail;
import gs.business.retrofit2.models.newmodel25.ResultDto;

/* 获取闺蜜圏详情 */
public class GetCugDetailResponse extends ResponseBean{
    public ResultDto result = new ResultDto();
    public CugDetail cugDetail;
}
