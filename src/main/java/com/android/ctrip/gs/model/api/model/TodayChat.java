/*
 * Short card for a travel chat item: id, cover and avatar images, companion text, destination
 * name, brief introduction and recommendation text. Strings start empty and the id at 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class TodayChat implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>聊游主键Id</returns>
     */
    public long TodayChatId ;

    /**
     * <returns>封面图片</returns>
     */
    public String CoverImageUrl = "";

    /**
     * <returns>头像图片</returns>
     */
    public String HeadImageUrl = "";

    /**
     * <returns>同行人</returns>
     */
    public String Travel = "";

    /**
     * <returns>目的地</returns>
     */
    public String Destination = "";

    /**
     * <returns>简介</returns>
     */
    public String BriefIntroduction = "";

    /**
     * <returns>推荐</returns>
     */
    public String Recommendation = "";

}
