/*
 * Three double scores for a shopping point, with no behavior attached. Any score the sender leaves
 * out stays at 0.0, which is also a valid-looking rating.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ShopExtInfo____ implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>购物点环境评分</returns>
     */
    public double EnvironmentStar ;

    /**
     * <returns>购物点商品评分</returns>
     */
    public double GoodsStar ;

    /**
     * <returns>服务评分</returns>
     */
    public double ServiceStar ;

}
