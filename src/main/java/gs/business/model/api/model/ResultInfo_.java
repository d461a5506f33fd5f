/*
 * Copy of ResultInfo; the constructor repeats the field initializers, giving code 0, an empty
 * message and false.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ResultInfo_ implements Serializable{
	
	private static final long serialVersionUID = 1L;

	public ResultInfo_()
	{
		this.ResultCode = 0;
		this.ResultMessage = "";
		this.Result = false;
	}
	
	public long ResultCode;
	public String ResultMessage = "";
	public boolean Result;
}
