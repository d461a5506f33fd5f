/*
 * Groups destinations under one destination type: a numeric type code, its display name, and the
 * DestinationDistictList entries belonging to it, starting as an empty list.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DestinationDistrictList implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 目的地类型 */
	public long DestinationType;

	/** 目的地类型名称 */
	public String DestinationTypeName = "";

	/** 该类型下的目的地列表 */
	public List<DestinationDistictList> DestinationDistictList  = new ArrayList<DestinationDistictList>();

}
