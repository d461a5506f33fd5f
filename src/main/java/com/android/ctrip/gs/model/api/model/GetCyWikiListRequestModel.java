/*
 * Serializable holder extending BaseRequestModel with three long fields, SearchType and two parent
 * ids, all 0 unless set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetCyWikiListRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public long SearchType;
	public long ParentiGsDestId;
	public long ParentCyDestId;
	
}
