/*
 * Paged, sorted request for the cugs in one district, filtered by a list of content levels.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.RequestBean;

import java.util.ArrayList;
import java.util.List;

/* 获取闺蜜圏列表 */
public class GetCugListRequest extends RequestBean{
    public String clientAuth;
    public int districtId;
    public int pageSize;
    public int pageNo;
    public int sortType;
    /**
     * Starts as an empty, non-null list that callers add levels to.
     */
    public List<Integer> contentLevels = new ArrayList<>();
}
