/*
 * Serializable recommendation batch: an id, the travel ids it recommends, and a validity start
 * time kept as a string.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendsTravelsIdAll implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public long TravelsRecommendId;
	public List<Long> RecommendsTravelsIdList = new ArrayList<Long>();
	public String ValidStartTime = "";

}
