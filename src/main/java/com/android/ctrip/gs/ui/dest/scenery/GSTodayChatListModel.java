/*
 * Holds one daily scenery entry as public fields. Text fields default to empty strings, so unset
 * text reads as empty rather than null. The class is Serializable so the pager adapter can place
 * it in a fragment's argument bundle.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import java.io.Serializable;

public class GSTodayChatListModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/* 今日话摘要ID */
	public long todayChatId;

	/* 封面图片URL */
	public String coverImageUrl = "";

	/* 用户头像URL */
	public String headImageUrl = "";

	/* 用户昵称 */
	public String travel = "";

	/* 目的地ID */
	public long destinationId;

	/* 目的地名称 */
	public String destination = "";

	/* 目的地URL */
	public String destinationUrl = "";

	/* 用户简要介绍 */
	public String briefIntroduction = "";

	/* 推荐语 */
	public String recommendation = "";

	/* 上线时间 */
	public String onLineTime = "";

	/* 源攻略ID */
	public long sourceTravelId;

	/* 源攻略标签 */
	public long SourceTravelLabel;

	/* 源攻略类型 */
	public long sourceTravelType;

	/* 源攻略URL */
	public String sourceTravelUrl = "";

	/* 源攻略标题 */
	public String sourceTravelName = "";

	/* 源攻略来源 */
	public String SourceTravelNickname = "";

	/* 分享指数 */
	public long shareitNumber;
}
