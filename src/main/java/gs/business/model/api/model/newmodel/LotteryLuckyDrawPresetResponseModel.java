/*
 * Preset response; Result is pre-filled with an empty Result___, so it is not null unless
 * reassigned.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

public class LotteryLuckyDrawPresetResponseModel extends BaseResponseModel implements java.io.Serializable{
	private static final long serialVersionUID = 1L;
	public Result___ Result = new Result___();

}
