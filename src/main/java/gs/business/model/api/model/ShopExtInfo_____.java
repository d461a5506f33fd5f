/*
 * Serializable group of three double star ratings; the fixed serialVersionUID of 1 keeps
 * serialized copies loadable while the fields stay compatible.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.ShopExtInfo_____]
 */
public class ShopExtInfo_____ implements Serializable{
    private static final long serialVersionUID = 1L;

    /** 商品评分*/
    public double GoodsStar;
    /**服务评分*/
    public double ServiceStar;
    /**环境评分*/
    public double EnvironmentStar;
}
