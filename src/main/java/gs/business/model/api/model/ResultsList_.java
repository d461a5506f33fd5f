/*
 * Serializable destination pair: an id and its display name, with an empty name by default.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ResultsList_ implements Serializable{

	private static final long serialVersionUID = 1L;
	public long DestinationId;
	public String DestinationName = "";

}
