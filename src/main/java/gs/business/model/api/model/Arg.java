/*
 * Argument bundle: a clientAuth string, an owner flag, a user id, and the paging values PageNow
 * and PageSize.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Arg implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String clientAuth = "";
	public boolean IsOwner;
	public long UserId;
	public long PageNow;
	public long PageSize;


}
