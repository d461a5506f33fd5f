/*
 * Country home page data on top of BaseResponseModel: a wiki destination id and count, impression
 * and visa flags, Chinese and English names, country and wiki images, a list of guide highlights
 * and a list of hot districts.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 国家首页信息
 */
public class CountryHomePageResponseModel extends BaseResponseModel implements Serializable
{
	private static final long			serialVersionUID	= 1L;
	/**
	 * Wiki目的地Id
	 * 
	 */
	public long							CyWikiDestId;
	/**
	 * 是否允许出游印象
	 * 
	 */
	public boolean						HasImpress;
	/**
	 * 是否允许签证
	 * 
	 */
	public boolean						HasVisa;
	/**
	 * CyWki目地地个数
	 * 
	 */
	public long							CyWikiCount;
	/**
	 * 中文名称
	 * 
	 */
	public String						Name;
	/**
	 * 英文名称
	 * 
	 */
	public String						EName;
	/**
	 * 国家或城市图片
	 * 
	 */
	public String						CountryImgUrl;
	/**
	 * 目地地封面图片
	 * 
	 */
	public String						CyWikiImgUrl;
	/**
	 * 出行指南列表
	 * 
	 */
	public List<HighlightList>	HighlightList;
	/**
	 * 热门目的地列表
	 * 
	 */
	public List<HotDistrictList>	HotDistrictList;

	/**
	 * 初始化:CyWikiDestId=0,HasImpress=false,HasVisa=false,CyWikiCount=0,
	 * Name="",EName="",CountryImgUrl="",CyWikiImgUrl=""
	 */
	public CountryHomePageResponseModel()
	{
		this.CyWikiDestId = 0;
		this.HasImpress = false;
		this.HasVisa = false;
		this.CyWikiCount = 0;
		this.Name = "";
		this.EName = "";
		this.CountryImgUrl = "";
		this.CyWikiImgUrl = "";
		// Both lists are created empty here even though the constructor's doc comment names only
		// the scalar defaults, so neither list is null on a fresh instance.
		this.HighlightList = new ArrayList<HighlightList>();
		this.HotDistrictList = new ArrayList<HotDistrictList>();
	}
}
