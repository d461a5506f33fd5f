/*
 * Serializable per-restaurant extras: average cost plus taste, service and environment star
 * scores, all as doubles.
 */
package gs.business.model.api.model;

import java.io.Serializable;

//餐馆扩展信息实体
public class RestaurantExtInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	public double AverageCost;//人均
	public double TasteStar;//口味评分
	public double ServiceStar;//服务评分
	public double EnvironmentStar;//环境评分
}
