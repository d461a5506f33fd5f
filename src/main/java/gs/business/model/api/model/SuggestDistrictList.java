/*
 * One search suggestion for a destination, carrying names, an image, parent and country data,
 * Glon/Glat coordinates and a distance; IsCountry and InChina are plain booleans that default to
 * false.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 搜索接口的返回结果
 * 
 *
 */
public class SuggestDistrictList implements Serializable  {
	
	private static final long serialVersionUID = 1L;
	/**目的地名称*/
	public String Name = "";
	public boolean IsCountry;
	public long DistrictId;
	/**目的地图片*/
	public String ImageUrl = "";
	/**父级目的地名称*/
	public String ParentDistrictName = "";
	public String Address = "";
	public long CountryId;
	/**国家名称*/
	public String CountryName = "";
	public double Glon;
	public double Glat;
	public double Distance;
	public String EName = "";
	public boolean InChina;
	
}
