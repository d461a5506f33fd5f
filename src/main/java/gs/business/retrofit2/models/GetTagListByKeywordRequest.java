/*
 * Request for tags that match a keyword, scoped by a poi id and a place type.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.RequestBean;

/* 根据关键字，获取标签信息 */
public class GetTagListByKeywordRequest extends RequestBean{
    public long poiId;
    public int placeType;
    public String keyword;
}
