/*
 * Destination id and name pair whose fields use Destination rather than District in their names.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DestinationList___ implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 目的地ID */
	public long DestinationId;

	/** 目的地Name */
	public String DestinationName = "";

}
