/*
 * Tags found for a keyword, plus a result object. Both fields start non-null, so a fresh instance
 * holds an empty tag list.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.ResponseBean;
import gs.business.retrofit2.models.newmodel25.ResultDto;
import gs.business.retrofit2.models.newmodel25.TagList;

import java.util.ArrayList;
import java.util.List;

/* 根据关键字，获取标签信息 */
public class GetTagListByKeywordResponse extends ResponseBean{
    public ResultDto result = new ResultDto();
    public List<TagList> tagList = new ArrayList<>();
}
