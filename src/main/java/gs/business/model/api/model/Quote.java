/*
 * Serializable quoted comment held in Reply.Quotes: an id, the author id and nickname, the text
 * and an Auth string.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Quote implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public long Id;
	public long UserId;
	public String Nickname = "";
	public String Content = "";
	public String Auth = "";
	
}
