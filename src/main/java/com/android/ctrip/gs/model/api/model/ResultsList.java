/*
 * Product entry from a product search, holding an id, a type code, a name, a main destination plus
 * a destination list, an image, current and original prices, labels, a business label, a status,
 * comment statistics, timestamps and a collection id. StatusID starts at 0, which the documented
 * codes read as on sale.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultsList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 商品编号
	 */
	public  long        ProductID;
	/**
	 * 商品类型（门票、机票、跟团游、自由行、当地参团、邮轮）：Playticket-门票；Airlfight-机票；GT-跟团游 （就是对多个产品做了合并）;
	 * FREEDOM-自由行;TG-当地参团;Cruise-邮轮
	 */
	public String ProductType="";
	/**
	 * 商品名称
	 */
	public String ProductName="";
	/**
	 * 目的地编号
	 */
	public long        DestinationId;
	/**
	 * 目的地名称
	 */
	public String DestinationName="";
	
	/**
	 * Destinations the product covers, in addition to the single DestinationId and
	 * DestinationName; the list starts empty.
	 */
	public List<DestinationList___> DestinationList = new ArrayList<DestinationList___>();
	/**
	 * 商品图片地址
	 */
	public String PicURL="";
	/**
	 * 商品价格
	 */
	public double        Price;
	/**
	 * 商品原始价格
	 */
	public double        OriginalPrice;
	/**
	 *产品标签列表信息 
	 */
	public String Label="";
	
	public String BusinessDetailsType="";
	
	/**
	 * Created at construction, so BusinessLabel is never null on a new instance, while
	 * BusinessDetailsType is a string that starts empty.
	 */
	public BusinessLabel BusinessLabel = new BusinessLabel();
	/**
	 * 商品状态编号 0-在售 1-待售
	 */
	public long        StatusID;
	/**
	 * 评论次数
	 */
	public long        CommentCount;
	/**
	 * 携程评分
	 */
	public double      CommentScore;
	/**
	 * 产品生成时间
	 */
	public String CreateTime="";
	/**
	 * 产品修改时间
	 */
	public String LastChangeTime="";
	/**
	 * 收藏ID
	 */
	public long        CollectionId;
}
