/*
 * Request model for a country home page, adding a CountryId, starting at 0, to BaseRequestModel.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class CountryHomePageRequestModel extends BaseRequestModel implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	/**
	 * 国家Id
	 * 
	 */
	public long					CountryId;

	/**
	 * 初始化:CountryId=0
	 * 
	 */
	public CountryHomePageRequestModel()
	{
		this.CountryId = 0;
	}
}
