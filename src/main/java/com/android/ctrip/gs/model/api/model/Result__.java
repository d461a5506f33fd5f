package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Travel note variant with Platform (PlatForm in Result_) and DistrictEName, and Tags holds Tag_
 * items. Its CompanionType codes differ from Result_: 21-24 name fixed group sizes and only values
 * above 24 count as a group, whereas Result_ treats anything above 20 as one.
 */
public class Result__ implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 游记Id
	 */
	public long Id;

	/**
	 * 游记类型(个人/结伴)1个人，2结伴游
	 */
	public long TravelType;

	/**
	 * 后台配置，标签，（1=限时优惠, 2=热门出行季, 3=超低价格,4=趣玩,5=轻享,6=国内,
	 * 优选电子画册所使用的数据）
	 */
	public long Label;

	/**
	 * 出行天数
	 */
	public long TravelDays;

	/**
	 * 出游时间
	 */
	public String DepartureDate = "";

	/**
	 * 同行人类型（默认为0）0=默认，1=我独自，2=情侣，3=夫妻，4=亲友，5=家庭，6=同事，
	 * 7=同学/同好，8=其他 人数较少,21=三人同行,22=四人同行,23=五人同行,24=六人同行 超过24人为结伴多人
	 */
	public long CompanionType;

	/**
	 * 消费，0-1000,1000-3000
	 */
	public double Consume;

	/**
	 * 游记区域id
	 */
	public long DistrictId;

	/**
	 * 平台类型
	 */
	public long Platform;

	/**
	 * 图片数量
	 */
	public long PictureCount;

	/**
	 * 未读评论数
	 */
	public long UnReadRelplyCount;

	/**
	 * 游记状态
	 */
	public long TravelStatus;

	/**
	 * 用户id
	 */
	public long UserId;

	/**
	 * 游记标题
	 */
	public String Title = "";

	/**
	 * 游记发布时间
	 */
	public String PublishTime = "";

	/**
	 * 游记修改时间
	 */
	public String UpdateTime = "";

	/**
	 * 游记目的地名称
	 */
	public String DistrictName = "";

	/**
	 * 游记目的地英文名称
	 */
	public String DistrictEName = "";

	/**
	 * 版本号
	 */
	public long Version;

	/**
	 * 游记评论数
	 */
	public long CommentCount;

	/**
	 * 天数
	 */
	public long DayCount;

	/**
	 * 游记封面图url
	 */
	public String CoverImageUrl = "";

	/**
	 * 动态图url
	 */
	public String DynamicPhotoUrl = "";

	/**
	 * 小封面图
	 */
	public String SmallCoverImageUrl = "";

	/**
	 * 游记摘要
	 */
	public String Brief = "";

	/**
	 * ctrip uid
	 */
	public String CtripUid = "";

	/**
	 * 游记作者昵称
	 */
	public String Nickname = "";

	/**
	 * 游记作者头像
	 */
	public String UserPhoto = "";

	/**
	 * 游记url
	 */
	public String Url = "";

	/**
	 * 游记标签
	 */
	public List<Tag_> Tags = new ArrayList<Tag_>();

	/**
	 * 用户来源平台版本
	 */
	public String PlatformVersion = "";

	/**
	 * 游记点赞数
	 */
	public long LikeCount;

	/**
	 * 游记收藏数
	 */
	public long CollectionCount;

	/**
	 * 游记是否被该用户赞过(1-赞过，0-没有赞过)
	 */
	public boolean IsLike;

	/**
	 * 游记是否被该用户收藏(1-收藏过，0-没有收藏)
	 */
	public boolean IsCollection;

	/**
	 * 浏览数量
	 */
	public long VisitCount;

	/**
	 * 封面图Id
	 */
	public long CoverImageId;

}
