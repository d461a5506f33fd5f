/*
 * Plain serializable holder of three double ratings, for goods, service and environment, all 0.0
 * when the object is created.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.ShopExtInfo__]
 */
public class ShopExtInfo__ implements Serializable{
    private static final long serialVersionUID = 1L;

    /** 商品评分*/
    public double GoodsStar;
    /**服务评分*/
    public double ServiceStar;
    /**环境评分*/
    public double EnvironmentStar;
}
