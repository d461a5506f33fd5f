/*
 * Field-for-field copy of Quote; Result___.Quotes holds these instead of Quote instances.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Quote_ implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public long Id;
	public long UserId;
	public String Nickname = "";
	public String Content = "";
	public String Auth = "";

}
