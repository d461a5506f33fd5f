/*
 * Response to a cug status change, holding only a result object that stays null until assigned.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.ResponseBean;
import gs.business.retrofit2.models.newmodel25.ResultDto;

/* 改变用户闺蜜圏的状态 */
public class ChangeCugStatusResponse extends ResponseBean{
    public ResultDto result;
}
