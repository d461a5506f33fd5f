/*
 * Response carrying a list of CyWikiCityModel entries, declared as an ArrayList and empty until
 * filled.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchCyWikiResponseModel extends BaseResponseModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public ArrayList<CyWikiCityModel> CyWikiList=new ArrayList<CyWikiCityModel>();
	
}
