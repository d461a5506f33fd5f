/*
 * Serializable reply record with the same fields as Reply, except that its Quotes list holds
 * Quote_ items instead of Quote.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result___ implements Serializable
{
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
	 * Starts empty, not null, so quotes can be added directly.
	 */
	public List<Quote_> Quotes = new ArrayList<Quote_>();
	public String Auth = "";
}
