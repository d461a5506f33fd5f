/*
 * Adds the target mobile number and a numeric send-type code to the BaseRequestModel fields.
 */
package gs.business.model.api.model;

import java.io.Serializable;

//短信验证发送实体
public class SendVerifyCodeRequestModel extends BaseRequestModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String MobilePhone="";
	public long SendType;   
 
}
