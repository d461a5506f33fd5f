/*
 * Serializable outcome holding a numeric code, a message and a boolean flag; the constructor sets
 * 0, an empty string and false.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ResultInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	public ResultInfo()
	{
		this.ResultCode = 0;
		this.ResultMessage = "";
		this.Result = false;
	}
	
	public long ResultCode;
	public String ResultMessage = "";
	public boolean Result;
}
