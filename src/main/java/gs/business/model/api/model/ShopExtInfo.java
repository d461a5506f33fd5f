/*
 * Holds three star scores for a shop as doubles, each 0.0 until assigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ShopExtInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 商品评分*/
	public double GoodsStar;
	/**服务评分*/
	public double ServiceStar;
	/**环境评分*/
	public double EnvironmentStar;

}
