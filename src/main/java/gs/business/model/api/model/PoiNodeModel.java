/*
 * Serializable poi link whose ids and codes are ints, so each value is limited to 2147483647;
 * IsNewPoi starts false.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class PoiNodeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public int PoiId = 0;
	
	public String PoiName = "";
	
	public int DistrictId = 0;
	
	public boolean IsNewPoi = false;
	
	public int ResourceType = 0;
	
	public int ResourceId = 0;
	
	public int RelatedStatus = 0; 
}
