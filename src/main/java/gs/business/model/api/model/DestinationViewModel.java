/*
 * Destination id and name with a flag for whether it lies in China; the flag defaults to false.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DestinationViewModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 目的地ID */
	public long DestinationId;

	/** 目的地Name */
	public String DestinationName = "";

	/** 是否在国内 */
	public boolean IsInChina;

}
