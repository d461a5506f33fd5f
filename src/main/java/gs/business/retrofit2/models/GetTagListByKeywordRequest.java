package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.RequestBean;

/* 根据关键字，获取标签信息 */
public class GetTagListByKeywordRequest extends RequestBean{
    /**
     * These fields have package access, so only classes in this package can set them.
     */
    long poiId;
    int placeType;
    String keyword;
}
