/*
 * Holds the same three double ratings, for goods, service and environment, each 0.0 until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ShopExtInfo_ implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 物品评分*/
	public double GoodsStar;
	/**服务评分*/
	public double ServiceStar;
	/**环境评分*/
	public double EnvironmentStar;

}
