/*
 * Serializable product entry: type, id, name, destination and destination list, picture, RMB and
 * foreign-currency prices, status, original and current price, currency names, comment statistics,
 * label, business label, collected travel, timestamps and collection id.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultsList implements Serializable{
	
	private static final long serialVersionUID = 1L;

	public String ProductType = ""; // 产品类型
	public long ProductID; // 产品ID
	public String ProductName = ""; //产品名称
	public long DestinationId; //目的地ID
	public String DestinationName = ""; //目的地名称
	/**
	 * The nested objects and the destination list start as fresh instances, not null.
	 */
	public List<DestinationList___> DestinationList = new ArrayList<DestinationList___>(); //目的地列表
	public String PicURL = ""; //产品图片地址
	public double RMBPrice; //人民币定价格
	public double CurrencyPrice; //外币定价格
	public long StatusID;
	public double OriginalPrice;
	public double Price; 
	public String CurrencyName = ""; //外币名称
	public String CurrencyEName = ""; //外币英文名称
	public double CommentScore; //攻略评论分
	public long CommentCount; //攻略评论数
	public boolean InChina;
	public String Label = "";
	public String BusinessDetailsType = "";
	public BusinessLabel BusinessLabel = new BusinessLabel();
	public CollectionTravelDto CollectionTravelDto = new CollectionTravelDto();
	/**
	 * Times are stored as text; no parsing happens here.
	 */
	public String CreateTime = "";
	public String LastChangeTime = "";
	public long CollectionId;
}
