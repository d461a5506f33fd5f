/*
 * Serializable record of three double ratings with no constructor or methods, so callers read and
 * write the public fields directly; each starts at 0.0.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.ShopExtInfo___]
 */
public class ShopExtInfo___ implements Serializable{
    private static final long serialVersionUID = 1L;

    /** 商品评分*/
    public double GoodsStar;
    /**服务评分*/
    public double ServiceStar;
    /**环境评分*/
    public double EnvironmentStar;
}
