/*
 * Serializable rebate description plus two capability flags, each paired with an H5 link and an
 * app link for the rebate code or the gift card.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class RebateInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String Desc = ""; // 描述（返利、优惠、赠送）
	public boolean CanSupportCtripCode; // 是否可以用返利码
	public boolean CanSupportCtripCard; // 是否可以用礼品卡
	public String CodeH5Url = ""; // 返利码h5链接地址
	public String CodeAppUrl = ""; // 返利码APPlink链接地址
	public String CardH5Url = ""; // 礼品卡h5链接地址
	public String CardAppUrl = ""; // 礼品卡APPlink链接地址

}
