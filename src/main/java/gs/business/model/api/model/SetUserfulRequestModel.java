/*
 * Request that adds one UserfulInfo object, created empty, to the BaseRequestModel fields.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class SetUserfulRequestModel extends BaseRequestModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public UserfulInfo UserfulInfo=new UserfulInfo();
}
