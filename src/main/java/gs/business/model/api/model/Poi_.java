package gs.business.model.api.model;

import java.io.Serializable;

public class Poi_ implements Serializable
{
	private static final long serialVersionUID = 1L;
	public long PoiId;	//poiId
	public String Name = "";	//名称
	public String PinYin = "";	//拼音
	public String Address = "";	//地址
	public long PoiSourceType;	//POI来源类型
	public long PoiType;	  //POI类型
	public long BusinessId;	//商家ID（个体商家）
	public long CityId;	 //目的地城市id
	public long DistrictId;	//目的地区域id
	/**
	 * IsInChina and IsOverSeas are separate flags; nothing here keeps them mutually exclusive.
	 */
	public boolean IsInChina;	//是否是国内POI
	public boolean IsOverSeas;	//是否是海外POI
	public long Platform;	//来源平台
	public boolean IsValid;	 //POI数据是否有效
	/**
	 * Starts non-null. Inside this class the name GoogleGeo means the field before the type.
	 */
	public GoogleGeo GoogleGeo=new GoogleGeo();
	public BaiduGeo BaiduGeo=new BaiduGeo();
	public long SortIndex;
	public String DistrictName = "";	 //区域名称
	public boolean IsCustomDefinition;	 //是否用户自定义
	public boolean OnSale;	//是否正在销售
	public long RelatedStatus;	//关联状态
}
