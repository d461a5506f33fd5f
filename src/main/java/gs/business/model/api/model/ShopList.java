/*
 * Describes one shop in a shopping list: its id, name and cover image, recommended goods, distance
 * as text, location, tags, score and comment count, plus a nested global-buy block. String and
 * list fields start as empty strings or empty lists, and GlobalBuyInfo starts as a new
 * GlobalBuyInfo_, so a newly built instance has no null members.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物列表实体
 * [gs.business.model.api.model.ShopList]
 */
public class ShopList implements Serializable{
    private static final long serialVersionUID = 1L;
    /**商铺id*/
    public long ShopId;
    /**商铺名称*/
    public String ShopName = "";
    /**图片url*/
    public String ShopCoverImageUrl = "";
    /**推荐商品名称列表*/
    public List<String> ShopRecommendGoodNames = new ArrayList<>();
    /**距离*/
    public String Distance ="";
    public boolean IsInChina;
    public List<String> ShopTagNames = new ArrayList<>();
    public double Lat;
    public double Lon;
    /**商铺评分*/
    public double ShopScore;
    /**点评数*/
    public long CommentCount;
    /**是否国际游购物*/
    public boolean IsOverSeas;
    /**旅游顾问排名*/
    public double GSRank;

    public GlobalBuyInfo_ GlobalBuyInfo = new GlobalBuyInfo_();

}
