/*
 * Summarises one travel note for a collection view: month, title, type and recommendation labels,
 * image, day count, companion type, spending, tag names and creator. The constructor sets each
 * field to 0, "" or an empty tag list.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectionTravelDto implements Serializable {
    /**
     * 游记月份
     * 
     */
    public long TravelMonth;
    /**
     * 游记标题
     * 
     */
    public String TravelTitle;
    /**
     * 游记类型
     * 
     */
    public String TravelTypeName;
    /**
     * 游记推荐等级
     * 
     */
    public String TravelRecommendType;
    /**
     * 游记图片
     * 
     */
    public String ImgSrc;
    /**
     * 出游天数
     * 
     */
    public long TravelDays;
    /**
     * 同伴类型
     * 
     */
    public String CompanionTypeName;
    /**
     * 费用
     * 
     */
    public long TravelConsume;
    /**
     * 游记标签TagName
     * 
     */
    public List<String> TravelTag;
    /**
     * 创建者
     * 
     */
    public String Creater;

    private static final long serialVersionUID = 1L;

    public CollectionTravelDto() {
        // TravelMonth is an unchecked long; its default of 0 lies outside the months 1 to 12, so
        // read it as unset.
        TravelMonth = 0;
        TravelTitle = "";
        TravelTypeName = "";
        TravelRecommendType = "";
        ImgSrc = "";
        TravelDays = 0;
        CompanionTypeName = "";
        TravelConsume = 0;
        // TravelTag starts as an empty ArrayList, so iterating it on a fresh instance does nothing
        // instead of throwing.
        TravelTag = new ArrayList<String>();
        Creater = "";
    }

}
