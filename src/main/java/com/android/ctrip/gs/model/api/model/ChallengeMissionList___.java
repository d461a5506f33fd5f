package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

/**
 * Compared with ChallengeMissionList__, the district id is named District, and IsChallenged
 * replaces IsChallengable.
 */
public class ChallengeMissionList___ implements Serializable
{

	private static final long	serialVersionUID	= 1L;

	public long ChallengeMissionId;// 攻略ID
	public String ChallengeMissionName = "";// 攻略名称
	public double Level;// 等级
	public double Range;// 里程
	public long ChallengeCount;// 已攻挑人数
	public long District;// 行程安排:目的地
	public String DistrictName = "";// 行程安排:目的地名称
	public long PoiId;// 去过哪里
	public String PoiName = "";// 去过哪里
	/**
	 * Lat and Lon stay 0.0 when unset, which looks the same as a real zero coordinate.
	 */
	public double Lat;// 去过哪里
	public double Lon;// 去过哪里
	public long InterestedCount;// 有兴趣去攻略人数
	public boolean IsChallenged;// 是否攻取
}
