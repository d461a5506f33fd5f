/*
 * Serializable destination entry carrying its parent district, country, English name, and cover
 * image id and URL.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class RankDestInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	public long DistrictId;
	public String Name = "";
	public long ParentDistrictId;
	public String ParentName = "";
	public long CountryId;
	public String CountryName = "";
	public long CityId;
	public boolean IsCountry;
	public String EName = "";
	public long CoverImageId;
	public String CoverImageUrl = "";
	/**
	 * Stored independently of InChina; nothing in this class keeps the two flags consistent.
	 */
	public boolean IsOverseas;
	public boolean InChina;

}
