/*
 * Serializable reply on a travel entry: author, text, type, date, read flag, platform, avatar URL,
 * auth string and the quotes it cites.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Reply implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public long Id;
	public long TravelId;
	public String Content = "";
	public long UserId;
	public String ReplyType = "";
	public String Nickname = "";
	public String ReplyDate = "";
	public boolean IsRead;
	public String CtripUid = "";
	public String Platform = "";
	public String HeadPhotoSize180 = "";
	/**
	 * Starts empty, not null.
	 */
	public List<Quote> Quotes = new ArrayList<Quote>();
	public String Auth = "";

}
