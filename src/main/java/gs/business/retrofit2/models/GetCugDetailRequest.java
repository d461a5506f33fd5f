/*
 * Request for the details of a single cug, chosen by cugId.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.RequestBean;

/* 获取闺蜜圏详情 */
public class GetCugDetailRequest extends RequestBean{
    public long cugId = 0;
}
