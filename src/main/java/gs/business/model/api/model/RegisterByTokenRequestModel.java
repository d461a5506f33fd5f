/*
 * Registration request that adds a token, a password, device location, IP, device id and OS
 * version to the BaseRequestModel fields.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class RegisterByTokenRequestModel extends BaseRequestModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String Token = "";	//手机号，token，用户名，密码 只要四者没一个为空
	public String Password = "";
	
	public double Latitude;
	public double Longitude;
	public String IP = "";
	public String DeviceID = "";
	public String OSVersion = "";
	
}
