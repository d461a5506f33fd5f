/*
 * Lucky-draw response holding a LotteryResult that stays null until assigned, so check it before
 * reading IsWin.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

public class LotteryLuckyDrawResponseModel extends BaseResponseModel implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public LotteryResult Result;

}
