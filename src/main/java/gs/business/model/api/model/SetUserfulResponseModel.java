/*
 * Carries the single long result of a mark-as-useful call, on top of the fields inherited from
 * BaseResponseModel.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 点评有用接口
 * 
 *
 */
public class SetUserfulResponseModel extends BaseResponseModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**返回结果*/
	public long UserfulInfoReponseEntity;
	
}
